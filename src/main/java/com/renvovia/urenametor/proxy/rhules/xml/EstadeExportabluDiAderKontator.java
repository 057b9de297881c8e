/*
 * XML state for the ProxyDiAderKontator element. It holds the common rule state plus three
 * attributes: the boolean reinizierInSubdir and the ints inizieDiKontator and avanzeDiKontator.
 * With access type NONE, only these annotated fields and the annotated inherited ones are bound.
 * Values that were never set read back as false and 0.
 */
package com.renvovia.urenametor.proxy.rhules.xml;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ProxyDiAderKontator")
@XmlAccessorType(XmlAccessType.NONE)
public final class EstadeExportabluDiAderKontator extends EstadeExportabluDiRhule {
    
    @XmlAttribute
    private boolean reinizierInSubdir;

    @XmlAttribute
    private int inizieDiKontator;

    @XmlAttribute
    private int avanzeDiKontator;

    public boolean isReinizierInSubdir() {
        return reinizierInSubdir;
    }

    public void setReinizierInSubdir(boolean reinizierInSubdir) {
        this.reinizierInSubdir = reinizierInSubdir;
    }

    public int getInizieDiKontator() {
        return inizieDiKontator;
    }

    public void setInizieDiKontator(int inizieDiKontator) {
        this.inizieDiKontator = inizieDiKontator;
    }

    public int getAvanzeDiKontator() {
        return avanzeDiKontator;
    }

    public void setAvanzeDiKontator(int avanzeDiKontator) {
        this.avanzeDiKontator = avanzeDiKontator;
    }

    
}
