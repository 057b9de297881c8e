/*
 * XML state for the ProxyDiAderTexte element: the common rule state plus the texte attribute.
 * texte has no initializer, so it stays null until set, and JAXB leaves a null attribute out when
 * marshalling.
 */
package com.renvovia.urenametor.proxy.rhules.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ProxyDiAderTexte")
@XmlAccessorType(XmlAccessType.NONE)
public final class EstadeExportabluDiAderTexte extends EstadeExportabluDiRhule {
    
    @XmlAttribute
    String texte;

    public String getTexte() {
        return texte;
    }

    public void setTexte(String texte) {
        this.texte = texte;
    }

}
