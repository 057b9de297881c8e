/*
 * Backs the configuration panel of the counter-adding rule. It has a checkbox for restarting the
 * count per directory and two spinners, one for the start value and one for the step. The getters
 * read those controls and fall back to the class constants when the FXML fields were never
 * injected. konstruir feeds the values into RhuleAderKontator's builder. serializer and
 * deserializer carry the same three settings through EstadeExportabluDiAderKontator, while
 * setEstade and setProxy from the base class carry the shared rule state. deserializer uses
 * getNewInstance, so each restored rule gets its own controls rather than the shared INSTANZIE.
 */
package com.renvovia.urenametor.proxy.rhules;

import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;
import com.renvovia.io.sistemedificeres.renaming.rhules.RhuleAderKontator;
import com.renvovia.io.sistemedificeres.renaming.rhules.TipeDiOperazion;
import com.renvovia.urenametor.proxy.IProxy;
import com.renvovia.urenametor.proxy.rhules.xml.EstadeExportabluDiAderKontator;
import com.renvovia.urenametor.proxy.rhules.xml.EstadeExportabluDiRhule;
import com.renvovia.urenametor.xml.EstadeExportablu;

import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;

public class ProxyDiAderKontator extends ProxyBasikuDiRhules implements Initializable, IProxyDiRhule {
    public static final TipeDiOperazion TIPE_OPERACION_DEFEKTU = TipeDiOperazion.GLOBALU;
    public static final int INIZIE_DEFEKTU = 0;
    public static final int AVANZE_DEFEKTU = 1;

    @FXML
    private transient CheckBox reinizierInSubdir;
    @FXML
    private transient Spinner<Integer> inizieDiKontator;
    @FXML
    private transient Spinner<Integer> avanzeDiKontator;

    /**
     * Shared instance returned by getInstance; deserializer never reuses it and builds a new one
     * instead.
     */
    public static final ProxyDiAderKontator INSTANZIE = new ProxyDiAderKontator();
    public ProxyDiAderKontator() {
        super("AderKontator");
    }

    public void initialize(URL url, ResourceBundle rb) {
        reinizierInSubdir.setSelected(false);
        // The start runs from 0 up to Integer.MAX_VALUE - 1, so a negative start cannot be
        // entered. The step spinner below also reaches down to Integer.MIN_VALUE, so a step may be
        // negative.
        inizieDiKontator.setValueFactory(new SpinnerValueFactory.IntegerSpinnerValueFactory(0, Integer.MAX_VALUE - 1, INIZIE_DEFEKTU));
        avanzeDiKontator.setValueFactory(new SpinnerValueFactory.IntegerSpinnerValueFactory(Integer.MIN_VALUE, Integer.MAX_VALUE - 1, AVANZE_DEFEKTU));
        // The example shows the start value, so observers hear of each change.
        inizieDiKontator.valueProperty().addListener((o, a, n) -> { setChanged(); notifyObservers(); });
    }

    /**
     * PER_DIRECTORIE when the box is checked, otherwise GLOBALU. The null check covers an
     * instance whose FXML controls were never injected.
     */
    public TipeDiOperazion getTipeDiOperazion() {
        return reinizierInSubdir != null && reinizierInSubdir.selectedProperty().getValue() ?
                TipeDiOperazion.PER_DIRECTORIE :
                TIPE_OPERACION_DEFEKTU;
    }

    public int getInizieDiKontator() {
        return inizieDiKontator != null ?
                inizieDiKontator.getValue() :
                INIZIE_DEFEKTU;
    }

    public int getAvanzeDiKontator() {
        return avanzeDiKontator != null ?
                avanzeDiKontator.getValue() :
                AVANZE_DEFEKTU;
    }

    @Override
    public IProxyDiRhule getInstance() {
        return INSTANZIE;
    }

    @Override
    public IProxyDiRhule getNewInstance() {
        return new ProxyDiAderKontator();
    }

    @Override
    public IRhule konstruir(Object... data) {
        TipeDiOperazion tipeDiOperazion = getTipeDiOperazion();
        // The int spinner values are widened to long for the builder.
        long inizie = getInizieDiKontator();
        long avanze = getAvanzeDiKontator();
        // The first argument, when present, is cast to a raw List and passed on. With no
        // arguments, or a null array, the builder gets null.
        return new RhuleAderKontator.KontatorBuilder(data != null && data.length > 0 ? (List) data[0] : null)
                .setInicioContador(inizie)
                .setStep(avanze)
                .setTipeDiOperazion(tipeDiOperazion)
                .setTipesAfektatu(getTipes())
                .creterRhuleAderKontator();
    }

    @Override
    public String getExample() {
        return String.valueOf(getInizieDiKontator());
    }

    @Override
    public Class getOutputType() {
        return Long.class;
    }

    @Override
    public List<Class> getInputTypes() {
        return Arrays.asList(
                String.class
        );
    }

    @Override
    public boolean isUsablePurDirektorie() {
        return true;
    }

    @Override
    public boolean isUsablePurFicere() {
        return true;
    }

    @Override
    public boolean isKonpartiblu() {
        return true;
    }

    @Override
    public EstadeExportablu serializer(IProxy date) {
        EstadeExportabluDiAderKontator dev = new EstadeExportabluDiAderKontator();
        // Values come from the proxy passed in, not from this instance, so the shared instance can
        // serialize any ProxyDiAderKontator. A proxy of another class fails this cast.
        ProxyDiAderKontator data = (ProxyDiAderKontator) date;
        dev.setAvanzeDiKontator(data.getAvanzeDiKontator());
        dev.setInizieDiKontator(data.getInizieDiKontator());
        // The flag is stored as whether the current operation type is one of
        // TIPES_REKERIR_RESETER_IN_SUBDIR, rather than read from the checkbox directly.
        dev.setReinizierInSubdir(TipeDiOperazion.TIPES_REKERIR_RESETER_IN_SUBDIR.contains(data.getTipeDiOperazion()));
        setEstade(data, dev);
        return dev;
    }

    @Override
    public IProxy deserializer(EstadeExportablu v) {
        // getPanelDiKonfigurazion is called on the fresh instance before the next lines
        // dereference its controls without null checks.
        ProxyDiAderKontator dev = (ProxyDiAderKontator) getNewInstance();
        dev.getPanelDiKonfigurazion();
        EstadeExportabluDiAderKontator value = (EstadeExportabluDiAderKontator) v;
        // Setting the start through the value factory fires the start listener whenever the value
        // changes, so observers see the restored example.
        dev.inizieDiKontator.getValueFactory().setValue(value.getInizieDiKontator());
        dev.avanzeDiKontator.getValueFactory().setValue(value.getAvanzeDiKontator());
        dev.reinizierInSubdir.setSelected(value.isReinizierInSubdir());
        dev.setProxy((EstadeExportabluDiRhule) v);
        return dev;
    }

    @Override
    public Class getEstadeExportabluClass() {
        return EstadeExportabluDiAderKontator.class;
    }
}
