/*
 * XML state for the ProxyDiAderDatunDiFicere element. It holds the common rule state plus an int
 * attribute selec, which reads back as 0 when it was never set.
 */
package com.renvovia.urenametor.proxy.rhules.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ProxyDiAderDatunDiFicere")
@XmlAccessorType(XmlAccessType.NONE)
public final class EstadeExportabluDiAderDatunDiFicere extends EstadeExportabluDiRhule {
    
    @XmlAttribute
    private int selec;

    public int getSelec() {
        return selec;
    }

    public void setSelec(int selec) {
        this.selec = selec;
    }

}
