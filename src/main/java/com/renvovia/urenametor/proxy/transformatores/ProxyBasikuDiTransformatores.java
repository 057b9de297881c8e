/*
 * Common base for transformator proxies. It passes the shared type key and a service name to
 * ProxyBase, and stores whether the chain's types fit at this link.
 */
package com.renvovia.urenametor.proxy.transformatores;

import com.renvovia.urenametor.proxy.ProxyBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * With NONE, only members annotated for XML are bound, so the validity flag is not exported.
 */
@XmlAccessorType(XmlAccessType.NONE)
public abstract class ProxyBasikuDiTransformatores extends ProxyBase implements IProxyDiTransformator {

    /**
     * The type key given to ProxyBase for every transformator proxy.
     */
    public static final String TIPE = "transformatores";

    /**
     * Set by the transformers pane each time it checks the chain.
     */
    private boolean tipesDiSalide_EntradeValidu = true;

    public ProxyBasikuDiTransformatores(String serviceName) {
        super(TIPE, serviceName);
    }

    @Override
    public boolean getTipesDiSalide_EntradeValidu() {
        return tipesDiSalide_EntradeValidu;
    }

    @Override
    public void setTipesDiSalide_EntradeValidu(boolean valid) {
        this.tipesDiSalide_EntradeValidu = valid;
    }
}
