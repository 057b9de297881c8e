/*
 * Configuration proxy for the date formatter in the UI. The pattern lives in a text field injected
 * by FXML, and konstruir builds a FormateatorDatun from it, turning an invalid pattern into an
 * error shown to the user. serializer exports that same text, and deserializer restores it after
 * first loading the panel so the field exists. INSTANZIE is the shared instance, and
 * getNewInstance gives fresh proxies.
 */
package com.renvovia.urenametor.proxy.transformatores;

import com.renvovia.io.sistemedificeres.renaming.transformaziones.FormateatorDatun;
import com.renvovia.io.sistemedificeres.renaming.transformaziones.ITransformator;
import com.renvovia.urenametor.ExzepzionDiUsuarie;
import com.renvovia.urenametor.proxy.IProxy;
import com.renvovia.urenametor.proxy.transformatores.xml.EstadeExportabluDiFormatetorDiDatun;
import com.renvovia.urenametor.xml.EstadeExportablu;

import java.net.URL;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TextField;

/**
 * Configuration proxy for the date formatter: the user types the pattern.
 */
public class ProxyDiFormatetorDiDatun extends ProxyBasikuDiTransformatores implements Initializable {

    /**
     * A transient UI control, left out of Java serialization. It stays null until the FXML panel
     * is loaded.
     */
    @FXML
    private transient TextField pattern;

    public static final ProxyDiFormatetorDiDatun INSTANZIE = new ProxyDiFormatetorDiDatun();

    public ProxyDiFormatetorDiDatun() {
        super("FormatetorDiDatun");
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        // The FXML loader calls this after injecting the field, so a freshly loaded panel shows
        // the default pattern.
        pattern.setText(FormateatorDatun.PATTERN_DEFAULT);
    }

    /**
     * The default pattern until the panel is loaded.
     */
    public String getPattern() {
        return pattern != null ? pattern.getText() : FormateatorDatun.PATTERN_DEFAULT;
    }

    @Override
    public ITransformator konstruir(Object... data) {
        try {
            return new FormateatorDatun(getPattern());
        } catch (IllegalArgumentException e) {
            // The rejected pattern is appended to the localized message so the user can see what
            // failed.
            throw new ExzepzionDiUsuarie(bundle.getString("urhenametor.transformatores.FormatetorDiDatun.ui.erhor.pattern") + getPattern());
        }
    }

    @Override
    public String getExample() {
        // Formats the current time as a sample. FormateatorDatun does not read the null
        // environment or the null rule.
        return (String) konstruir().transform("", LocalDateTime.now(), null, null);
    }

    @Override
    public Class getOutputType() {
        return String.class;
    }

    @Override
    public List<? extends Class> getInputTypes() {
        // Only LocalDateTime is listed here, although FormateatorDatun also converts Calendar and
        // Date values.
        return Arrays.asList(LocalDateTime.class);
    }

    @Override
    public IProxy getNewInstance() {
        return new ProxyDiFormatetorDiDatun();
    }

    @Override
    public IProxy getInstance() {
        return INSTANZIE;
    }

    @Override
    public EstadeExportablu serializer(IProxy date) {
        EstadeExportabluDiFormatetorDiDatun dev = new EstadeExportabluDiFormatetorDiDatun();
        // The argument is cast and read instead of this instance, so the call also works on
        // INSTANZIE for another proxy.
        dev.setPattern(((ProxyDiFormatetorDiDatun) date).getPattern());
        return dev;
    }

    @Override
    public IProxy deserializer(EstadeExportablu v) {
        // The copy is built fresh, so INSTANZIE's field is never touched.
        ProxyDiFormatetorDiDatun dev = (ProxyDiFormatetorDiDatun) getNewInstance();
        // Loads the panel so that the field exists.
        dev.getPanelDiKonfigurazion();
        // Overwrites the default pattern that initialize set when the panel was loaded.
        dev.pattern.setText(((EstadeExportabluDiFormatetorDiDatun) v).getPattern());
        return dev;
    }

    @Override
    public Class getEstadeExportabluClass() {
        return EstadeExportabluDiFormatetorDiDatun.class;
    }
}
