package com.renvovia.urenametor.xml;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * The saved state of a part of the settings.
 */
@XmlAccessorType(XmlAccessType.NONE)
public class EstadeExportablu implements Serializable {
}
