/*
 * Bundles two lists of rule proxies, one for files and one for directories, under a JAXB root
 * element named Rhules. Each list sits inside its own wrapper element, and only the annotated
 * fields are bound.
 */
package com.renvovia.urenametor.kontrolatores.xml;

import com.renvovia.urenametor.proxy.rhules.IProxyDiRhule;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Encapsula las listas de rhules selektu di ficere et di direktorie.
 */
@XmlRootElement(name = "Rhules")
@XmlAccessorType(XmlAccessType.NONE)
public final class EstadeExportabluDiRhules {


        /**
         * One RhuleDiFicere element per proxy inside RhulesDiFicere; a null list leaves the
         * wrapper out. The content of each element depends on how the IProxyDiRhule
         * implementations are mapped.
         */
        @XmlElementWrapper(name = "RhulesDiFicere")
        @XmlElement(name = "RhuleDiFicere")
        List<IProxyDiRhule> listeDiRhulesSelektu;


        /**
         * Same layout for the directory rules, with RhuleDiDirektorie elements under
         * RhulesDiDirektorie.
         */
        @XmlElementWrapper(name = "RhulesDiDirektorie")
        @XmlElement(name = "RhuleDiDirektorie")
        List<IProxyDiRhule> listeDiRhulesSelektuDiDirektorie;


    public List<IProxyDiRhule> getListeDiRhulesSelektu() {
        return listeDiRhulesSelektu;
    }

    public void setListeDiRhulesSelektu(List<IProxyDiRhule> listeDiRhulesSelektu) {
        this.listeDiRhulesSelektu = listeDiRhulesSelektu;
    }

    public List<IProxyDiRhule> getListeDiRhulesSelektuDiDirektorie() {
        return listeDiRhulesSelektuDiDirektorie;
    }

    public void setListeDiRhulesSelektuDiDirektorie(List<IProxyDiRhule> listeDiRhulesSelektuDiDirektorie) {
        this.listeDiRhulesSelektuDiDirektorie = listeDiRhulesSelektuDiDirektorie;
    }
}
