/*
 * XML state for the ProxyDiEXIF element. selec is the index in the EXIF element list that
 * ProxyDiEXIF stores and selects again on load.
 */
package com.renvovia.urenametor.proxy.rhules.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ProxyDiEXIF")
@XmlAccessorType(XmlAccessType.NONE)
public final class EstadeExportabluDiEXIF extends EstadeExportabluDiRhule {
    @XmlAttribute
    int selec;

    public int getSelec() {
        return selec;
    }

    public void setSelec(int selec) {
        this.selec = selec;
    }
}
