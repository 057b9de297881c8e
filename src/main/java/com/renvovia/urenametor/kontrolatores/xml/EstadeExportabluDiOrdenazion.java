/*
 * Holds the ordering settings under a JAXB root element named Ordenazion. It has a no-order
 * switch, and for each of three orderings a list of integers and a reverse flag. Only the
 * annotated fields are bound.
 */
package com.renvovia.urenametor.kontrolatores.xml;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlList;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "Ordenazion")
@XmlAccessorType(XmlAccessType.NONE)
public final class EstadeExportabluDiOrdenazion {

    @XmlAttribute
    boolean sinOrden;

    @XmlElementWrapper(name = "OrdenazionDiFicereVsFicere")
    @XmlElement(name = "fvsfElemente")
    @XmlList
    private List<Integer> fvfList;

    /**
     * Each reverse flag is an attribute of the Ordenazion element itself, next to sinOrden. All
     * four attributes share that element, so their names must stay distinct.
     */
    @XmlAttribute
    private boolean fvfReverser;

    @XmlElementWrapper(name = "OrdenazionDiFicereVsDirektorie")
    @XmlElement(name = "fvsdElemente")
    @XmlList
    private List<Integer> fvdList;
    @XmlAttribute
    private boolean fvdReverser;

    @XmlElementWrapper(name = "OrdenazionDiDirektorieVsDirektorie")
    @XmlElement(name = "dvsdElemente")
    @XmlList
    private List<Integer> dvdList;
    @XmlAttribute
    private boolean dvdReverser;

    public boolean isSinOrden() {
        return sinOrden;
    }

    public void setSinOrden(boolean sinOrden) {
        this.sinOrden = sinOrden;
    }

    public List<Integer> getFvfList() {
        return fvfList;
    }

    public void setFvfList(List<Integer> fvfList) {
        this.fvfList = fvfList;
    }

    public boolean isFvfReverser() {
        return fvfReverser;
    }

    public void setFvfReverser(boolean fvfReverser) {
        this.fvfReverser = fvfReverser;
    }

    public List<Integer> getFvdList() {
        return fvdList;
    }

    public void setFvdList(List<Integer> fvdList) {
        this.fvdList = fvdList;
    }

    public boolean isFvdReverser() {
        return fvdReverser;
    }

    public void setFvdReverser(boolean fvdReverser) {
        this.fvdReverser = fvdReverser;
    }

    public List<Integer> getDvdList() {
        return dvdList;
    }

    public void setDvdList(List<Integer> dvdList) {
        this.dvdList = dvdList;
    }

    public boolean isDvdReverser() {
        return dvdReverser;
    }

    public void setDvdReverser(boolean dvdReverser) {
        this.dvdReverser = dvdReverser;
    }

}
