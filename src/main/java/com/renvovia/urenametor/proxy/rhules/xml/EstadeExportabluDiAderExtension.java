/*
 * XML state for the ProxyDiAderExtension element that adds no fields, so only the inherited rule
 * state is written.
 */
package com.renvovia.urenametor.proxy.rhules.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ProxyDiAderExtension")
@XmlAccessorType(XmlAccessType.NONE)
public final class EstadeExportabluDiAderExtension  extends EstadeExportabluDiRhule{
}
