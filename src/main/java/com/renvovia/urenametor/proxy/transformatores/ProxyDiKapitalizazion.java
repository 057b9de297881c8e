package com.renvovia.urenametor.proxy.transformatores;

import com.renvovia.io.sistemedificeres.renaming.transformaziones.ITransformator;
import com.renvovia.urenametor.proxy.IProxy;
import com.renvovia.urenametor.xml.EstadeExportablu;

import java.util.List;

// PLACEHOLDER: to be replaced by the transformers helper
public class ProxyDiKapitalizazion extends ProxyBasikuDiTransformatores {

    public ProxyDiKapitalizazion() {
        super("Kapitalizazion");
    }

    @Override
    public ITransformator konstruir(Object... data) { throw new UnsupportedOperationException(); }

    @Override
    public String getExample() { return ""; }

    @Override
    public Class getOutputType() { return String.class; }

    @Override
    public List<? extends Class> getInputTypes() { return List.of(String.class); }

    @Override
    public IProxy getNewInstance() { return new ProxyDiKapitalizazion(); }

    @Override
    public IProxy getInstance() { return this; }

    @Override
    public EstadeExportablu serializer(IProxy date) { return null; }

    @Override
    public IProxy deserializer(EstadeExportablu v) { return null; }

    @Override
    public Class getEstadeExportabluClass() { return EstadeExportablu.class; }
}
