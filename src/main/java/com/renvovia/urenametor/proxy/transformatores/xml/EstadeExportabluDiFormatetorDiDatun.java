/*
 * JAXB state with a single pattern string, written as the pattern attribute of a
 * ProxyDiFormatetorDiDatun element. Because the access type is NONE, only the annotated field is
 * bound and the getter/setter pair is not.
 */
package com.renvovia.urenametor.proxy.transformatores.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ProxyDiFormatetorDiDatun")
@XmlAccessorType(XmlAccessType.NONE)
public final class EstadeExportabluDiFormatetorDiDatun extends EstadeExportabluDiTransformator {

    /**
     * A null pattern is left out of the element when marshalled.
     */
    @XmlAttribute
    private String pattern;

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }
}
