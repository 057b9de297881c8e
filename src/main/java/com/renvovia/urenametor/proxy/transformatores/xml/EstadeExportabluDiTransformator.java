package com.renvovia.urenametor.proxy.transformatores.xml;

import com.renvovia.urenametor.xml.EstadeExportablu;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Base state of every transformator; each one saves its settings in a subclass of its own.
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement
public class EstadeExportabluDiTransformator extends EstadeExportablu {
}
