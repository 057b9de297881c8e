/*
 * Maps three FXML radio buttons to a Kapitalizeator.Modu and builds a Kapitalizeator from that
 * mode. getModu is the single reading point: konstruir, getExample and serializer all go through
 * it. Saving stores only the mode in an EstadeExportabluDiKapitalizazion. Loading creates a new
 * proxy, loads its panel and selects the button that matches the stored mode.
 */
package com.renvovia.urenametor.proxy.transformatores;

import com.renvovia.io.sistemedificeres.renaming.transformaziones.ITransformator;
import com.renvovia.io.sistemedificeres.renaming.transformaziones.Kapitalizeator;
import com.renvovia.urenametor.proxy.IProxy;
import com.renvovia.urenametor.proxy.transformatores.xml.EstadeExportabluDiKapitalizazion;
import com.renvovia.urenametor.xml.EstadeExportablu;

import java.util.Arrays;
import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.control.RadioButton;

/**
 * Configuration proxy for the case change: upper case, lower case or first letter capital.
 */
public class ProxyDiKapitalizazion extends ProxyBasikuDiTransformatores {

    @FXML
    private transient RadioButton majuskules;
    @FXML
    private transient RadioButton minuskules;
    @FXML
    private transient RadioButton primaMajuskule;

    public static final ProxyDiKapitalizazion INSTANZIE = new ProxyDiKapitalizazion();

    public ProxyDiKapitalizazion() {
        super("Kapitalizazion");
    }

    /**
     * Upper case until the panel is loaded.
     */
    public Kapitalizeator.Modu getModu() {
        // minuskules is checked first, then primaMajuskule, and anything else gives MAJUSKULES. So
        // a panel that is not loaded, or has no button selected, means upper case. With the panel
        // loaded and primaMajuskule selected, the result is PRIMA_MAJUSKULE.
        return minuskules != null && minuskules.isSelected() ? Kapitalizeator.Modu.MINUSKULES
                : primaMajuskule != null && primaMajuskule.isSelected() ? Kapitalizeator.Modu.PRIMA_MAJUSKULE
                : Kapitalizeator.Modu.MAJUSKULES;
    }

    @Override
    public ITransformator konstruir(Object... data) {
        return new Kapitalizeator(getModu());
    }

    @Override
    public String getExample() {
        // Shows the word with the chosen case: "album" for lower case, "Album" for first letter
        // capital, and "ALBUM" otherwise.
        return getModu() == Kapitalizeator.Modu.MINUSKULES ? "album" : getModu() == Kapitalizeator.Modu.PRIMA_MAJUSKULE ? "Album" : "ALBUM";
    }

    @Override
    public Class getOutputType() {
        return String.class;
    }

    @Override
    public List<? extends Class> getInputTypes() {
        return Arrays.asList(String.class);
    }

    @Override
    public IProxy getNewInstance() {
        return new ProxyDiKapitalizazion();
    }

    @Override
    public IProxy getInstance() {
        return INSTANZIE;
    }

    @Override
    public EstadeExportablu serializer(IProxy date) {
        EstadeExportabluDiKapitalizazion dev = new EstadeExportabluDiKapitalizazion();
        dev.setModu(((ProxyDiKapitalizazion) date).getModu());
        return dev;
    }

    @Override
    public IProxy deserializer(EstadeExportablu v) {
        ProxyDiKapitalizazion dev = (ProxyDiKapitalizazion) getNewInstance();
        // Loads the panel so that the radio buttons of dev are injected before one of them is
        // selected.
        dev.getPanelDiKonfigurazion();
        // A null mode, as when the attribute is absent, matches neither comparison and selects
        // majuskules.
        Kapitalizeator.Modu modu = ((EstadeExportabluDiKapitalizazion) v).getModu();
        (modu == Kapitalizeator.Modu.MINUSKULES ? dev.minuskules
                : modu == Kapitalizeator.Modu.PRIMA_MAJUSKULE ? dev.primaMajuskule : dev.majuskules).setSelected(true);
        return dev;
    }

    @Override
    public Class getEstadeExportabluClass() {
        return EstadeExportabluDiKapitalizazion.class;
    }
}
