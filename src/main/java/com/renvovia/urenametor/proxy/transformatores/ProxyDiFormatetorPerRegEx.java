/*
 * Holds a regular expression and its replacement in two FXML text fields and turns them into a
 * FormateatorPerRegEx. Both getters fall back to an empty string while a field is null, so
 * konstruir, getExample and serializer also work before the panel is loaded. Saving copies both
 * strings into an EstadeExportabluDiFormatetorPerRegEx. Loading creates a fresh proxy, loads its
 * panel so the fields exist, and writes the strings back into them. INSTANZIE is the shared
 * prototype, and getNewInstance gives each use its own proxy with its own fields.
 */
package com.renvovia.urenametor.proxy.transformatores;

import com.renvovia.io.sistemedificeres.renaming.transformaziones.FormateatorPerRegEx;
import com.renvovia.io.sistemedificeres.renaming.transformaziones.ITransformator;
import com.renvovia.urenametor.ExzepzionDiUsuarie;
import com.renvovia.urenametor.proxy.IProxy;
import com.renvovia.urenametor.proxy.transformatores.xml.EstadeExportabluDiFormatetorPerRegEx;
import com.renvovia.urenametor.xml.EstadeExportablu;

import java.util.Arrays;
import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.control.TextField;

/**
 * Configuration proxy for the regular expression replacer: the user types the expression and its
 * replacement.
 */
public class ProxyDiFormatetorPerRegEx extends ProxyBasikuDiTransformatores {

    /**
     * FXML injects this field when the configuration panel is loaded, and it stays null until
     * then, which the getters allow for.
     */
    @FXML
    private transient TextField regex;
    @FXML
    private transient TextField rhemplazo;

    public static final ProxyDiFormatetorPerRegEx INSTANZIE = new ProxyDiFormatetorPerRegEx();

    public ProxyDiFormatetorPerRegEx() {
        super("FormatetorPerRegEx");
    }

    /**
     * Empty until the panel is loaded; an empty expression replaces nothing.
     */
    public String getRegex() {
        return regex != null ? regex.getText() : "";
    }

    public String getRhemplazo() {
        return rhemplazo != null ? rhemplazo.getText() : "";
    }

    @Override
    public ITransformator konstruir(Object... data) {
        // Any IllegalArgumentException from the constructor is reported as an ExzepzionDiUsuarie:
        // the localized error text followed by the expression as typed, so an input of "(a" ends
        // the message with "(a".
        try {
            return new FormateatorPerRegEx(getRegex(), getRhemplazo());
        } catch (IllegalArgumentException e) {
            throw new ExzepzionDiUsuarie(bundle.getString("urhenametor.transformatores.FormatetorPerRegEx.ui.erhor.regex") + getRegex());
        }
    }

    @Override
    public String getExample() {
        // For the expression "a+" and the replacement "b" this gives "a+ → b"; before the panel is
        // loaded it gives " → ".
        return getRegex() + " \u2192 " + getRhemplazo();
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
        return new ProxyDiFormatetorPerRegEx();
    }

    @Override
    public IProxy getInstance() {
        return INSTANZIE;
    }

    @Override
    public EstadeExportablu serializer(IProxy date) {
        EstadeExportabluDiFormatetorPerRegEx dev = new EstadeExportabluDiFormatetorPerRegEx();
        // date must be a ProxyDiFormatetorPerRegEx, otherwise the cast throws ClassCastException.
        ProxyDiFormatetorPerRegEx data = (ProxyDiFormatetorPerRegEx) date;
        dev.setRegex(data.getRegex());
        dev.setRhemplazo(data.getRhemplazo());
        return dev;
    }

    @Override
    public IProxy deserializer(EstadeExportablu v) {
        ProxyDiFormatetorPerRegEx dev = (ProxyDiFormatetorPerRegEx) getNewInstance();
        // Called for its side effect of loading the panel, which injects regex and rhemplazo into
        // dev; without it the two setText calls below could hit null fields.
        dev.getPanelDiKonfigurazion();
        EstadeExportabluDiFormatetorPerRegEx value = (EstadeExportabluDiFormatetorPerRegEx) v;
        dev.regex.setText(value.getRegex());
        dev.rhemplazo.setText(value.getRhemplazo());
        return dev;
    }

    @Override
    public Class getEstadeExportabluClass() {
        return EstadeExportabluDiFormatetorPerRegEx.class;
    }
}
