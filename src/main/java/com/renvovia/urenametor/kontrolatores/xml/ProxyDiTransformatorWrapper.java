/*
 * Wraps a list of transformer proxies in a single object, so that one list can stand as one map
 * value in EstadeExportabluDiTransformatores. JAXB serializes it as a TransformatorClass element.
 */
package com.renvovia.urenametor.kontrolatores.xml;

import com.renvovia.urenametor.proxy.transformatores.IProxyDiTransformator;

import java.beans.ConstructorProperties;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Envuelve una lista de proxys de transformatoris para su serializazion.
 */
@XmlRootElement(name="TransformatorClass")
@XmlAccessorType(XmlAccessType.NONE)
public class ProxyDiTransformatorWrapper {

    /**
     * Written as a Transformatores wrapper with one Transformator element per proxy.
     */
    @XmlElementWrapper(name = "Transformatores")
    @XmlElement(name = "Transformator")
    private List<IProxyDiTransformator> proxy;

    /**
     * JAXB needs a no-argument constructor to create the object when reading XML. The list then
     * stays null until it is filled.
     */
    public ProxyDiTransformatorWrapper() {

    }

    @ConstructorProperties({"proxy"})
    public ProxyDiTransformatorWrapper(List<IProxyDiTransformator> proxy) {
        this.proxy=proxy;
    }

    public List<IProxyDiTransformator> getProxy() {
        return proxy;
    }

    public void setProxy(List<IProxyDiTransformator> proxy) {
        this.proxy = proxy;
    }

}
