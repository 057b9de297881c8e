/*
 * Backs the panel of a rule that appends the parent directory's name, driven by a single checkbox.
 * konstruir passes the negated checkbox state to RhuleApenderNameDiParente. getExample picks one
 * of two bundle strings by the same state. serializer and deserializer carry the flag through the
 * nested EstadeExportabluDiApenderParente.
 */
package com.renvovia.urenametor.proxy.rhules;

import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;
import com.renvovia.io.sistemedificeres.renaming.rhules.RhuleApenderNameDiParente;
import com.renvovia.urenametor.proxy.IProxy;
import com.renvovia.urenametor.proxy.rhules.xml.EstadeExportabluDiRhule;
import com.renvovia.urenametor.xml.EstadeExportablu;

import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;

public class ProxyDiApenderParente extends ProxyBasikuDiRhules implements Initializable, IProxyDiRhule {
    public static final boolean USER_NAME_NOVU = false;

    @FXML
    private CheckBox nameNovu;

    public static final ProxyDiApenderParente instancia = new ProxyDiApenderParente();
    public ProxyDiApenderParente() {
        super("ApenderNameDiParente");
    }

    /**
     * Nothing is reset, so the checkbox keeps the state given by the FXML; observers hear of each
     * change, since the example follows it.
     */
    public void initialize(URL url, ResourceBundle rb) {
        nameNovu.selectedProperty().addListener((o, a, n) -> { setChanged(); notifyObservers(); });
    }

    @Override
    public IProxyDiRhule getInstance() {
        return instancia;
    }

    @Override
    public IProxyDiRhule getNewInstance() {
        return new ProxyDiApenderParente();
    }

    @Override
    public IRhule konstruir(Object... data) {
        boolean userNameNovu = nameNovu != null ? nameNovu.selectedProperty().getValue() : USER_NAME_NOVU;
        // The rule receives the opposite of the checkbox: checked gives false, while unchecked or
        // never injected gives true.
        return new RhuleApenderNameDiParente(!userNameNovu, data != null && data.length > 0 ? (List) data[0] : null, getTipes());
    }

    @Override
    public String getExample() {
        // Checked selects the nameNouv example text; unchecked or a missing box selects nameAltu.
        return bundle.getString((nameNovu != null && nameNovu.isSelected()) ?
                "urhenametor.rhules.ProxyDiApenderParente.examples.nameNouv" :
                "urhenametor.rhules.ProxyDiApenderParente.examples.nameAltu");
    }

    @Override
    public Class getOutputType() {
        return String.class;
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
    public EstadeExportablu serializer(IProxy date) {
        EstadeExportabluDiApenderParente dev = new EstadeExportabluDiApenderParente();
        ProxyDiApenderParente data = (ProxyDiApenderParente) date;
        // The literal false matches USER_NAME_NOVU, the default konstruir uses when the box is
        // missing.
        dev.nameNovu = data.nameNovu != null ? data.nameNovu.isSelected() : false;
        setEstade(data, dev);
        return dev;
    }

    @Override
    public IProxy deserializer(EstadeExportablu v) {
        ProxyDiApenderParente dev = (ProxyDiApenderParente) getNewInstance();
        // Called before nameNovu is dereferenced below without a null check. Setting the box fires
        // the listener from initialize when its value changes.
        dev.getPanelDiKonfigurazion();
        EstadeExportabluDiApenderParente value = (EstadeExportabluDiApenderParente) v;
        dev.nameNovu.setSelected(value.nameNovu);
        dev.setProxy((EstadeExportabluDiRhule) v);
        return dev;
    }

    @XmlRootElement(name = "ProxyDiApenderParente")
    public static final class EstadeExportabluDiApenderParente extends EstadeExportabluDiRhule {
        @XmlAttribute
        private boolean nameNovu;
    }

    @Override
    public Class getEstadeExportabluClass() {
        return EstadeExportabluDiApenderParente.class;
    }
}
