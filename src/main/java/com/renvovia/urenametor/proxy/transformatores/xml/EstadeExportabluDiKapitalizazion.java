/*
 * JAXB state of the case proxy: the chosen Kapitalizeator.Modu, stored as an attribute of a
 * ProxyDiKapitalizazion element. JAXB writes the enum by its constant name, for example
 * PRIMA_MAJUSKULE.
 */
package com.renvovia.urenametor.proxy.transformatores.xml;

import com.renvovia.io.sistemedificeres.renaming.transformaziones.Kapitalizeator;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "ProxyDiKapitalizazion")
@XmlAccessorType(XmlAccessType.NONE)
public final class EstadeExportabluDiKapitalizazion extends EstadeExportabluDiTransformator {

    /**
     * If the attribute is missing when read, this stays null, and the proxy's deserializer turns
     * null into upper case.
     */
    @XmlAttribute
    private Kapitalizeator.Modu modu;

    public Kapitalizeator.Modu getModu() {
        return modu;
    }

    public void setModu(Kapitalizeator.Modu modu) {
        this.modu = modu;
    }
}
