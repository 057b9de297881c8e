/*
 * Backs the configuration panel of a rule that appends a counter aimed at a target number. Its
 * controls are two checkboxes, for per-directory restarts and for ascending direction, and two
 * spinners, for the target and the step. konstruir reads each control, takes the class constant
 * when a field was never injected, and passes the values to RhuleAderKontatorTerminazionInNumere's
 * Konstruktor. serializer copies the four settings into EstadeExportabluDiKontatorMitTerminazion
 * with the same fallbacks. deserializer writes them back onto a fresh instance's controls before
 * setProxy restores the shared rule state.
 */
package com.renvovia.urenametor.proxy.rhules;

import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;
import com.renvovia.io.sistemedificeres.renaming.rhules.RhuleAderKontatorTerminazionInNumere;
import com.renvovia.io.sistemedificeres.renaming.rhules.TipeDiOperazion;
import com.renvovia.urenametor.proxy.IProxy;
import com.renvovia.urenametor.proxy.rhules.xml.EstadeExportabluDiKontatorMitTerminazion;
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

public class ProxyDiAderKontatorMitTerminazion extends ProxyBasikuDiRhules implements Initializable, IProxyDiRhule {
    public static final TipeDiOperazion TIPE_OPERACION_DEFEKTU = TipeDiOperazion.GLOBALU;
    public static final boolean REINIZIER_DEFEKTU = false;
    public static final int OBJETIVE_DEFEKTU = 0;
    public static final int AVANZE_DEFEKTU = 1;
    public static final boolean SENTIDE_ASZENDU = false;

    @FXML
    private transient CheckBox reinizierInSubdir;
    @FXML
    private transient Spinner<Integer> finalDiKontator;
    @FXML
    private transient Spinner<Integer> avanzeDiKontator;
    @FXML
    private transient CheckBox sentideAscendu;

    /**
     * Shared instance returned by getInstance; deserializer builds a new one instead.
     */
    public static final ProxyDiAderKontatorMitTerminazion instancia = new ProxyDiAderKontatorMitTerminazion();
    public ProxyDiAderKontatorMitTerminazion() {
        super("AderKontatorMitTerminazion");
    }

    public void initialize(URL url, ResourceBundle rb) {
        // Only the restart box is reset here, so sentideAscendu keeps whatever state the FXML
        // gives it.
        reinizierInSubdir.setSelected(REINIZIER_DEFEKTU);
        // Target and step both span Integer.MIN_VALUE to Integer.MAX_VALUE - 1, so either may be
        // negative. Their defaults are 0 and 1.
        finalDiKontator.setValueFactory(new SpinnerValueFactory.IntegerSpinnerValueFactory(Integer.MIN_VALUE, Integer.MAX_VALUE-1, OBJETIVE_DEFEKTU));
        avanzeDiKontator.setValueFactory(new SpinnerValueFactory.IntegerSpinnerValueFactory(Integer.MIN_VALUE, Integer.MAX_VALUE-1, AVANZE_DEFEKTU));
        // The example shows the target, so observers hear of each change.
        finalDiKontator.valueProperty().addListener((o, a, n) -> { setChanged(); notifyObservers(); });
    }

    @Override
    public IProxyDiRhule getInstance() {
        return instancia;
    }

    @Override
    public IProxyDiRhule getNewInstance() {
        return new ProxyDiAderKontatorMitTerminazion();
    }

    @Override
    public IRhule konstruir(Object... data) {
        // A checked restart box means PER_DIRECTORIE. An unchecked or never-injected box means
        // GLOBALU.
        TipeDiOperazion tipeDiOperazion = (reinizierInSubdir != null && reinizierInSubdir.selectedProperty().getValue()) ?
                TipeDiOperazion.PER_DIRECTORIE :
                TIPE_OPERACION_DEFEKTU;
        long objetive = finalDiKontator != null ? finalDiKontator.getValue() : OBJETIVE_DEFEKTU;
        long avanze = avanzeDiKontator != null ? avanzeDiKontator.getValue() : AVANZE_DEFEKTU;
        // With no direction box, the constant SENTIDE_ASZENDU (false) is used.
        boolean sentide = sentideAscendu != null ? sentideAscendu.selectedProperty().getValue() : SENTIDE_ASZENDU;
        // The first argument, if any, goes to the builder as a raw List; otherwise the builder
        // gets null.
        return new RhuleAderKontatorTerminazionInNumere.Konstruktor(data != null && data.length > 0 ? (List) data[0] : null)
        .setContadorObjetivo(objetive)
        .setStep(avanze)
        .setTipeDiOperazion(tipeDiOperazion)
        .setSentidoAscendente(sentide)
        .setTipesAfektatu(getTipes())
        .creterRhuleAderKontator();
    }

    @Override
    public String getExample() {
        // Uses the same fallback as konstruir, so an instance without controls shows "0".
        return String.valueOf(finalDiKontator != null ? finalDiKontator.getValue() : OBJETIVE_DEFEKTU);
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
        EstadeExportabluDiKontatorMitTerminazion dev = new EstadeExportabluDiKontatorMitTerminazion();
        ProxyDiAderKontatorMitTerminazion data = (ProxyDiAderKontatorMitTerminazion) date;
        // Fields of the passed proxy are read directly, with the same defaults as konstruir, so a
        // proxy whose controls were never injected still serializes.
        dev.setAvanzeDiKontator(data.avanzeDiKontator != null ? data.avanzeDiKontator.getValue() : AVANZE_DEFEKTU);
        dev.setFinalDiKontator(data.finalDiKontator != null ? data.finalDiKontator.getValue() : OBJETIVE_DEFEKTU);
        // Here the restart flag is the checkbox state itself, not derived from the operation type.
        dev.setReinizierInSubdir(data.reinizierInSubdir != null ? data.reinizierInSubdir.isSelected() : REINIZIER_DEFEKTU);
        dev.setSentideAscendu(data.sentideAscendu != null ? data.sentideAscendu.isSelected() : SENTIDE_ASZENDU);
        setEstade(data, dev);
        return dev;
    }

    @Override
    public IProxy deserializer(EstadeExportablu v) {
        // getPanelDiKonfigurazion is called on the new instance before its four controls are
        // dereferenced below without null checks.
        ProxyDiAderKontatorMitTerminazion dev = (ProxyDiAderKontatorMitTerminazion) getNewInstance();
        dev.getPanelDiKonfigurazion();
        EstadeExportabluDiKontatorMitTerminazion value = (EstadeExportabluDiKontatorMitTerminazion) v;
        // Restoring the target through the value factory fires the target listener when the value
        // changes, so observers update the example.
        dev.finalDiKontator.getValueFactory().setValue(value.getFinalDiKontator());
        dev.avanzeDiKontator.getValueFactory().setValue(value.getAvanzeDiKontator());
        dev.reinizierInSubdir.setSelected(value.isReinizierInSubdir());
        dev.sentideAscendu.setSelected(value.isSentideAscendu());
        dev.setProxy((EstadeExportabluDiRhule) v);
        return dev;
    }

    @Override
    public Class getEstadeExportabluClass() {
        return EstadeExportabluDiKontatorMitTerminazion.class;
    }
}
