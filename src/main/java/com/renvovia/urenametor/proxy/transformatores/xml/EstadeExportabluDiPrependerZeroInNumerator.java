package com.renvovia.urenametor.proxy.transformatores.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * The zero padder has no settings; its own class lets the loader find its prototype.
 */
@XmlRootElement(name = "ProxyPrependerZeroInNumerator")
@XmlAccessorType(XmlAccessType.NONE)
public final class EstadeExportabluDiPrependerZeroInNumerator extends EstadeExportabluDiTransformator {
}
