/*
 * XML state of the regex proxy: the expression and the replacement, stored as two attributes of a
 * ProxyDiFormatetorPerRegEx element. ProxyDiFormatetorPerRegEx.serializer fills it and its
 * deserializer reads it back. With access type NONE, only the two annotated fields are bound.
 */
package com.renvovia.urenametor.proxy.transformatores.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ProxyDiFormatetorPerRegEx")
@XmlAccessorType(XmlAccessType.NONE)
public final class EstadeExportabluDiFormatetorPerRegEx extends EstadeExportabluDiTransformator {

    /**
     * Holds the text exactly as it was typed; the expression is not checked on save.
     */
    @XmlAttribute
    private String regex;

    @XmlAttribute
    private String rhemplazo;

    public String getRegex() {
        return regex;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public String getRhemplazo() {
        return rhemplazo;
    }

    public void setRhemplazo(String rhemplazo) {
        this.rhemplazo = rhemplazo;
    }
}
