/*
 * Runs the language-order dialog and, when the order changes, reloads the main window while
 * keeping the user's current settings. The dialog is a single lazily built, application-modal
 * window shared through the static INSTANCE, and KontrolatorDiListeDiLenguajes fills its list.
 * preparerMenuDiLanguaje wires a menu item, which must be set first through setLanguageMenu, to
 * open the dialog. kambierLenguajes hands the chosen order to i18nKonfigurazion and records
 * whether anything changed. If it did, the state held by KaptureatorDiDates is marshalled to a
 * string, the main window is rebuilt, and the string is unmarshalled back.
 */
package com.renvovia.urenametor.kontrolatores;

import com.renvovia.languaje.i18nKonfigurazion;
import com.renvovia.urenametor.FXMLController;
import com.renvovia.urenametor.KaptureatorDiDates;
import com.renvovia.urenametor.MainApp;
import com.renvovia.urenametor.UI_Utils;
import com.renvovia.urenametor.kontrolatores.elementsUI.KontrolatorDiListeDiLenguajes;
import com.renvovia.urenametor.xml.Util;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ListView;
import javafx.scene.control.MenuItem;
import javafx.stage.Modality;
import javafx.stage.Stage;

public class KontrolatorDiLenguajes extends Stage implements Initializable {

    @FXML
    private ListView<KontrolatorDiListeDiLenguajes.Date> listeDiLenguajes;

    @FXML
    private Button okButton;

    private MenuItem languageMenu;

    private KontrolatorDiListeDiLenguajes kontrolatorDiListeDiLenguajes;

    private static final ResourceBundle BUNDLE
            = i18nKonfigurazion.getBundle("i18n.Languajes");

    private static KontrolatorDiLenguajes INSTANCE = null;

    /**
     * Set by kambierLenguajes from the result of organizerLokales and cleared before each showing,
     * so it reflects only the latest dialog session.
     */
    private boolean cambiado = false;

    public KontrolatorDiLenguajes() throws IOException {
    }

    @Override
    public void initialize(final URL url, final ResourceBundle rb) {
        // Runs at FXML load, so the list helper exists only on the FXML-created instance that
        // getInstance returns.
        kontrolatorDiListeDiLenguajes = new KontrolatorDiListeDiLenguajes(listeDiLenguajes);
    }

    public boolean isCambiado() {
        return cambiado;
    }

    /**
     * Collects the Locale of each list item in the order shown; the LinkedHashSet keeps that order
     * and drops repeats, so [fr, en, fr] becomes [fr, en].
     */
    public void kambierLenguajes(final ActionEvent ae) throws Exception {
        final LinkedHashSet<Locale> lokales
                = listeDiLenguajes.getItems()
                        .stream()
                .map( d -> d.getL() )
                        .collect(Collectors.toCollection(LinkedHashSet::new));

        cambiado = i18nKonfigurazion.getInstance().organizerLokales(lokales);
        // Hiding the window ends showAndWait in the menu handler, which then reads cambiado.
        listeDiLenguajes.getScene().getWindow().hide();
    }

    /**
     * Builds the dialog on the first call and returns the same one afterwards. The controller that
     * FXMLLoader creates is the window itself, because the class is a Stage. A load failure
     * propagates as IOException and leaves INSTANCE null, so the next call tries again.
     */
    public KontrolatorDiLenguajes getInstance() throws IOException {
        if (INSTANCE == null) {

            // parent scene
            //
            final FXMLLoader loader = new FXMLLoader();

            loader.setResources(BUNDLE);
            loader.setLocation(KontrolatorDiLenguajes.class.getResource("/fxml/Languajes.fxml"));
            final Parent root = loader.load();
            INSTANCE = loader
                    .getController();

            INSTANCE.setScene(new Scene(root));

            //The window will block others.
            INSTANCE.initModality(Modality.APPLICATION_MODAL);
            INSTANCE.setOnCloseRequest(event -> close());
            INSTANCE.setTitle(BUNDLE.getString("languaje.title"));
        }
        return INSTANCE;
    }

    /**
     * languageMenu must be set before this call, otherwise setOnAction throws
     * NullPointerException.
     */
    public void preparerMenuDiLanguaje() {

        languageMenu.setOnAction(new EventHandler<ActionEvent>() {

            @Override
            public void handle(final ActionEvent ae) {

                try {
                    // Cleared before showing so that a change from an earlier session is not taken
                    // as a new one.
                    getInstance().cambiado = false;
                    getInstance().showAndWait();
                    if (getInstance().isCambiado()) {

                        // contexte
                        //
                        final Class[] contexte = FXMLController.createrKontexte();

                        // The state is captured into a string before kargerEtMostrer and read back
                        // after it, so the settings made before the language change reach the
                        // reloaded interface; the capture has to come first.
                        final Writer w = Util.
                                marshalToWriter(KaptureatorDiDates.getInstance(),
                                        new StringWriter(), contexte);
                        ((MainApp) MainApp.getInstance()).kargerEtMostrer();
                        Util.unmarshalFromReader(new StringReader(w.toString()),
                                contexte);
                    }

                } catch (final Exception ex) {
                    // For the alert text, the first non-null of these is used: the exception's
                    // message, then its cause's message, then toString().
                    Logger.getLogger(FXMLController.class.getName()).
                            log(Level.SEVERE, null, ex);
                    // This instance was never FXML-loaded, so the alert has no owner.
                    UI_Utils.createrAlerte(languageMenu.getText(),
                            ex.getLocalizedMessage() != null ? ex.getLocalizedMessage()
                                    : ex.getCause() != null ? ex.getCause().getLocalizedMessage() : ex.toString(),
                            Modality.APPLICATION_MODAL, Alert.AlertType.ERROR,
                            null);
                }

            }
        });
    }

    /**
     * @return the languageMenu
     */
    public MenuItem getLanguageMenu() {
        return languageMenu;
    }

    /**
     * @param languageMenu the languageMenu to set
     */
    public void setLanguageMenu(final MenuItem languageMenu) {
        this.languageMenu = languageMenu;
    }

}
