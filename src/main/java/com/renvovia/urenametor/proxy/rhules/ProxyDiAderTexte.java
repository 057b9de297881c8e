/*
 * Backs the panel of a rule that appends fixed text, and keeps the text field limited to a plain
 * file-name fragment. Every edit runs verifizierKarakteres, which either reverts to the previous
 * text and shows a fading error label, or notifies observers so the example refreshes. konstruir
 * turns the current text into a RhuleApenderTexteEstatiku. serializer and deserializer carry the
 * text through EstadeExportabluDiAderTexte.
 */
package com.renvovia.urenametor.proxy.rhules;

import com.renvovia.i18n.Utils;
import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;
import com.renvovia.io.sistemedificeres.renaming.rhules.RhuleApenderTexteEstatiku;
import com.renvovia.urenametor.ExzepzionDiUsuarie;
import com.renvovia.urenametor.proxy.IProxy;
import com.renvovia.urenametor.proxy.rhules.xml.EstadeExportabluDiAderTexte;
import com.renvovia.urenametor.proxy.rhules.xml.EstadeExportabluDiRhule;
import com.renvovia.urenametor.xml.EstadeExportablu;

import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

import javafx.animation.FadeTransition;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.util.Duration;

public class ProxyDiAderTexte extends ProxyBasikuDiRhules implements Initializable, IProxyDiRhule {

    /**
     * Accepts letters, digits, underscore, hyphen, dot, equals, parentheses, plus, hash and
     * whitespace, in any number. The empty string therefore matches, and slashes never do.
     */
    private final static Pattern ALLOWED_FILE_CHARS = Pattern.compile("[a-zA-Z0-9_\\-\\.=\\(\\)\\+#\\s]*");
    @FXML
    private TextField texte;
    @FXML
    private Label mesajeDiErhor;

    public static final ProxyDiAderTexte INSTANCIA = new ProxyDiAderTexte();
    public ProxyDiAderTexte() {
        super("AderTexte");
    }

    public void initialize(URL url, ResourceBundle rb) {
        texte.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                verifizierKarakteres(newValue, oldValue);
            }
        });
    }

    // Reverts the text and shows a fading error when it is not a valid, already normalized file name part.
    private void verifizierKarakteres(String newValue, String oldValue) {
        // The pattern is checked first, so a character that the platform's paths reject, such as a
        // colon on Windows, never reaches Paths.get.
        Path path = ALLOWED_FILE_CHARS.matcher(newValue).matches() ? Paths.get(newValue) : null;
        // A path that normalization changes is refused; for example "." normalizes to an empty
        // path and is reverted. The empty string passes, since its path is already normalized.
        if(path == null || path.normalize().compareTo(path) != 0) {
            // Setting the old text fires the listener again with the old value as the new one.
            // That call takes the accepting branch when the old value was valid.
            texte.setText(oldValue);
            mesajeDiErhor.setText(bundle.getString("urhenametor.rhules.AderTexte.ui.label.errorDiNombrazion"));
            // Opacity is reset to 1 first, so a repeated error shows fully before its new
            // five-second fade to 0.
            mesajeDiErhor.setOpacity(1);
            FadeTransition fade = new FadeTransition(Duration.seconds(5), mesajeDiErhor);
            fade.setFromValue(1.0);
            fade.setToValue(0.0);
            fade.play();
        } else {
            setChanged();
            notifyObservers();
        }
    }

    @Override
    public IProxyDiRhule getInstance() {
        return INSTANCIA;
    }

    @Override
    public IProxyDiRhule getNewInstance() {
        return new ProxyDiAderTexte();
    }

    @Override
    public IRhule konstruir(Object... datas) throws ExzepzionDiUsuarie {
        // Empty text is accepted here; only a missing field or null text raises the user
        // exception.
        if (texte == null || texte.getText() == null) {
            throw new ExzepzionDiUsuarie(Utils.getI18nOrDefault("urhenametor.rhules.AderTexte.ui.erhor.noTexte", "No seleccion\u00f3 un texto", bundle));
        }
        return new RhuleApenderTexteEstatiku(texte.getText(), datas != null && datas.length > 0 ? (List) datas[0] : null, getTipes());
    }

    @Override
    public String getExample() {
        // The placeholder appears when the field is missing, null or empty.
        return (texte != null && texte.getText() != null && !texte.getText().equals("")) ? texte.getText() : " - texte examlu - ";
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
    public EstadeExportabluDiRhule serializer(IProxy date) {
        EstadeExportabluDiAderTexte dev = new EstadeExportabluDiAderTexte();
        ProxyDiAderTexte data = (ProxyDiAderTexte) date;
        // An instance without an injected field serializes as empty text.
        dev.setTexte(data.texte != null ? data.texte.getText() : "");
        setEstade(data, dev);
        return dev;
    }

    @Override
    public IProxy deserializer(EstadeExportablu v) {
        ProxyDiAderTexte dev = (ProxyDiAderTexte) getNewInstance();
        // Called before texte is dereferenced below without a null check.
        dev.getPanelDiKonfigurazion();
        EstadeExportabluDiAderTexte value = (EstadeExportabluDiAderTexte) v;
        // The restored text passes through the same validating listener, so text that fails the
        // check is reverted to the field's previous content.
        dev.texte.setText(value.getTexte());
        dev.setProxy((EstadeExportabluDiRhule) v);
        return dev;
    }

    @Override
    public Class getEstadeExportabluClass() {
        return EstadeExportabluDiAderTexte.class;
    }
}
