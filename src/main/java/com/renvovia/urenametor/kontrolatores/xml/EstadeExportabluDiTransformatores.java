/*
 * Maps rule indices to their transformer lists for JAXB, under a root element named
 * Transformatores, and extends EstadeExportablu. Each map value is a ProxyDiTransformatorWrapper
 * holding one list of transformer proxies. Only the annotated field is bound.
 */
package com.renvovia.urenametor.kontrolatores.xml;

import com.renvovia.urenametor.xml.EstadeExportablu;

import java.util.HashMap;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Estado exportablu de los transformatores asignau a cada rhule (indise de rhule -> transformatoris).
 */
@XmlRootElement(name = "Transformatores")
@XmlAccessorType(XmlAccessType.NONE)
public final class EstadeExportabluDiTransformatores extends EstadeExportablu {

    @XmlElementWrapper(name = "AsignazionesRhuleTransformator")
    @XmlElement
    private HashMap<Integer,ProxyDiTransformatorWrapper> asignazionTransformatoresNekRhules = null;

    public HashMap<Integer, ProxyDiTransformatorWrapper> getAsignazionTransformatoresNekRhules() {
        return asignazionTransformatoresNekRhules;
    }

    public void setAsignazionTransformatoresNekRhules(HashMap<Integer, ProxyDiTransformatorWrapper> asignazionTransformatoresNekRhules) {
        this.asignazionTransformatoresNekRhules = asignazionTransformatoresNekRhules;
    }

}
