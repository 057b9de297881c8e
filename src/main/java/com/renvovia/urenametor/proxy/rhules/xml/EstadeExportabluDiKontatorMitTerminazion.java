/*
 * XML state for a counter rule, stored under the root element ProxyDiAderKontatorMitTerminazion,
 * which differs from the class name. It holds two booleans, reinizierInSubdir and sentideAscendu,
 * and two ints, finalDiKontator and avanzeDiKontator, all as attributes. Attributes missing from
 * the XML read back as false or 0.
 */
package com.renvovia.urenametor.proxy.rhules.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ProxyDiAderKontatorMitTerminazion")
@XmlAccessorType(XmlAccessType.NONE)
public final class EstadeExportabluDiKontatorMitTerminazion extends EstadeExportabluDiRhule {
    
    @XmlAttribute
    boolean reinizierInSubdir;

    @XmlAttribute
    int finalDiKontator;

    @XmlAttribute
    int avanzeDiKontator;

    /**
     * Written as sentideAscendu="true" or "false" on the root element.
     */
    @XmlAttribute
    boolean sentideAscendu;


    public boolean isReinizierInSubdir() {
        return reinizierInSubdir;
    }

    public void setReinizierInSubdir(boolean reinizierInSubdir) {
        this.reinizierInSubdir = reinizierInSubdir;
    }

    /**
     * @return the finalDiKontator
     */
    public int getFinalDiKontator() {
        return finalDiKontator;
    }

    /**
     * @param finalDiKontator the finalDiKontator to set
     */
    public void setFinalDiKontator(int finalDiKontator) {
        this.finalDiKontator = finalDiKontator;
    }

    /**
     * @return the avanzeDiKontator
     */
    public int getAvanzeDiKontator() {
        return avanzeDiKontator;
    }

    /**
     * @param avanzeDiKontator the avanzeDiKontator to set
     */
    public void setAvanzeDiKontator(int avanzeDiKontator) {
        this.avanzeDiKontator = avanzeDiKontator;
    }

    /**
     * @return the sentideAscendu
     */
    public boolean isSentideAscendu() {
        return sentideAscendu;
    }

    /**
     * @param sentideAscendu the sentideAscendu to set
     */
    public void setSentideAscendu(boolean sentideAscendu) {
        this.sentideAscendu = sentideAscendu;
    }


}
