/*
 * XML state for the ProxyDiAderDatun element. It holds the common rule state plus one datun
 * attribute, which starts as an empty string rather than null.
 */
package com.renvovia.urenametor.proxy.rhules.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ProxyDiAderDatun")
@XmlAccessorType(XmlAccessType.NONE)
public final class EstadeExportabluDiAderDatun  extends EstadeExportabluDiRhule {
    
    @XmlAttribute
    String datun="";

    public String getDatun() {
        return datun;
    }

    public void setDatun(String datun) {
        this.datun = datun;
    }

}
