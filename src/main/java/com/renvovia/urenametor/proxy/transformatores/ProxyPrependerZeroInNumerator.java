/*
 * Offers the settingless PrependeatorDiZeros as a transformator that takes a Long or Integer and
 * produces a String. Saving writes an empty EstadeExportabluDiPrependerZeroInNumerator. Loading
 * ignores the state and returns a fresh proxy, so a round trip keeps only which transformator was
 * there.
 */
package com.renvovia.urenametor.proxy.transformatores;

import com.renvovia.io.sistemedificeres.renaming.transformaziones.ITransformator;
import com.renvovia.io.sistemedificeres.renaming.transformaziones.PrependeatorDiZeros;
import com.renvovia.urenametor.proxy.IProxy;
import com.renvovia.urenametor.proxy.transformatores.xml.EstadeExportabluDiPrependerZeroInNumerator;
import com.renvovia.urenametor.xml.EstadeExportablu;

import java.util.Arrays;
import java.util.List;

/**
 * Proxy for the zero padder of counters; it has nothing to set.
 */
public class ProxyPrependerZeroInNumerator extends ProxyBasikuDiTransformatores {

    public static final ProxyPrependerZeroInNumerator INSTANZIE = new ProxyPrependerZeroInNumerator();

    public ProxyPrependerZeroInNumerator() {
        super("PrependerZeroInNumerator");
    }

    @Override
    public ITransformator konstruir(Object... data) {
        return new PrependeatorDiZeros();
    }

    @Override
    public String getExample() {
        // The example is a fixed string because the proxy has no state that could change it.
        return "007";
    }

    @Override
    public Class getOutputType() {
        return String.class;
    }

    @Override
    public List<? extends Class> getInputTypes() {
        // Both boxed integer types are listed as accepted inputs; the output type is String.
        return Arrays.asList(Long.class, Integer.class);
    }

    @Override
    public IProxy getNewInstance() {
        return new ProxyPrependerZeroInNumerator();
    }

    @Override
    public IProxy getInstance() {
        return INSTANZIE;
    }

    @Override
    public EstadeExportablu serializer(IProxy date) {
        return new EstadeExportabluDiPrependerZeroInNumerator();
    }

    @Override
    public IProxy deserializer(EstadeExportablu v) {
        // v carries no data, so a new proxy is all that loading needs to return.
        return getNewInstance();
    }

    @Override
    public Class getEstadeExportabluClass() {
        return EstadeExportabluDiPrependerZeroInNumerator.class;
    }
}
