/*
 * Stores a file selection for JAXB: the file entries as repeated elements and three settings as
 * attributes. Only the annotated fields are bound. Without a root element annotation, it is
 * written inside an enclosing element.
 */
package com.renvovia.urenametor.kontrolatores.xml;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * Representa lo estado exportablu de una selekzion di ficeres
 */
@XmlAccessorType(XmlAccessType.NONE)
public final class EstadeExportabluDiSelekzion {

    /**
     * There is no wrapper, so each string is written as its own listeDiFiceres element directly in
     * the enclosing element.
     */
    @XmlElement
    private List<String> listeDiFiceres;

    @XmlAttribute
    private boolean aktiverRhekursividade;

    /**
     * An int attribute; if it is absent when reading, the field stays 0.
     */
    @XmlAttribute
    private int nivele;

    @XmlAttribute
    private boolean rhenamerRaizes;

    public List<String> getListeDiFiceres() {
        return listeDiFiceres;
    }

    public void setListeDiFiceres(List<String> listeDiFiceres) {
        this.listeDiFiceres = listeDiFiceres;
    }

    public boolean isAktiverRhekursividade() {
        return aktiverRhekursividade;
    }

    public void setAktiverRhekursividade(boolean aktiverRhekursividade) {
        this.aktiverRhekursividade = aktiverRhekursividade;
    }

    public int getNivele() {
        return nivele;
    }

    public void setNivele(int nivele) {
        this.nivele = nivele;
    }

    public boolean isRhenamerRaizes() {
        return rhenamerRaizes;
    }

    public void setRhenamerRaizes(boolean rhenamerRaizes) {
        this.rhenamerRaizes = rhenamerRaizes;
    }
}
