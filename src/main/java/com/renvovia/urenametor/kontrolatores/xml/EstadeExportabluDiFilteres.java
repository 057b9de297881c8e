/*
 * Holds the filter settings as a JAXB-mapped bean: lists of accepted and rejected extensions, a
 * directory regex and a file regex, plus boolean switches stored as XML attributes. With
 * XmlAccessType.NONE only the annotated fields are bound, so the getters and setters serve plain
 * Java access and add nothing to the XML. The class has no @XmlRootElement, so it is marshalled as
 * part of an enclosing element rather than on its own.
 */
package com.renvovia.urenametor.kontrolatores.xml;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;

/**
 * Estade exportablu de los filteres: extensiones azeptatu et reyektu, regex di direktorie et di ficere.
 */
@XmlAccessorType(XmlAccessType.NONE)
public final class EstadeExportabluDiFilteres {

    /**
     * Written as an extensionesAzeptatu wrapper holding one extensionAzeptatu element per string.
     * A null list leaves the wrapper out, while an empty list writes it empty. The rejected list
     * below uses the same layout.
     */
    @XmlElement(name = "extensionAzeptatu")
    @XmlElementWrapper(name = "extensionesAzeptatu")
    List<String> listeDiExtensionesAzetatu;

    @XmlElement(name = "extensionReyektu")
    @XmlElementWrapper(name = "extensionesReyektu")
    List<String> extensionesReyektu;

    /**
     * Plain elements named after the fields; a null value is left out of the output.
     */
    @XmlElement
    String regDir;
    @XmlElement
    String regFic;

    /**
     * Written as attributes of the enclosing element. An attribute missing when reading leaves its
     * field false.
     */
    @XmlAttribute
    boolean extAzeptatu;
    @XmlAttribute
    boolean filterePerExtAktivu;

    @XmlAttribute
    private boolean filterePerRegexDiFicereAktivu;
    @XmlAttribute
    private boolean filterePerRegexDiDirektorieAktivu;


    public List<String> getListeDiExtensionesAzetatu() {
        return listeDiExtensionesAzetatu;
    }

    public void setListeDiExtensionesAzetatu(List<String> listeDiExtensionesAzetatu) {
        this.listeDiExtensionesAzetatu = listeDiExtensionesAzetatu;
    }

    public List<String> getExtensionesReyektu() {
        return extensionesReyektu;
    }

    public void setExtensionesReyektu(List<String> extensionesReyektu) {
        this.extensionesReyektu = extensionesReyektu;
    }

    public String getRegDir() {
        return regDir;
    }

    public void setRegDir(String regDir) {
        this.regDir = regDir;
    }

    public String getRegFic() {
        return regFic;
    }

    public void setRegFic(String regFic) {
        this.regFic = regFic;
    }

    public boolean isExtAzeptatu() {
        return extAzeptatu;
    }

    public void setExtAzeptatu(boolean extAzeptatu) {
        this.extAzeptatu = extAzeptatu;
    }

    public boolean isFilterePerExtAktivu() {
        return filterePerExtAktivu;
    }

    public void setFilterePerExtAktivu(boolean filterePerExtAktivu) {
        this.filterePerExtAktivu = filterePerExtAktivu;
    }

    public boolean isFilterePerRegexDiFicereAktivu() {
        return filterePerRegexDiFicereAktivu;
    }

    public void setFilterePerRegexDiFicereAktivu(boolean filterePerRegexDiFicereAktivu) {
        this.filterePerRegexDiFicereAktivu = filterePerRegexDiFicereAktivu;
    }

    public boolean isFilterePerRegexDiDirektorieAktivu() {
        return filterePerRegexDiDirektorieAktivu;
    }

    public void setFilterePerRegexDiDirektorieAktivu(boolean filterePerRegexDiDirektorieAktivu) {
        this.filterePerRegexDiDirektorieAktivu = filterePerRegexDiDirektorieAktivu;
    }

}
