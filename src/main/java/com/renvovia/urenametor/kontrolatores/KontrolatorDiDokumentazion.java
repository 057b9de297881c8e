/*
 * Shows the help text in a small non-modal utility window placed just right of a parent window and
 * kept in step with a check menu item. generarEszene loads the FXML and uses the loaded controller
 * as the window itself, since the class is a Stage. It then wires placement, size, icon and close
 * handling, and setDokumentazion swaps the text by bundle key. cangerVisualizazionDokumentazion
 * shows or hides the window from the menu item, and hiding or closing the window clears that item
 * again. When the parent window is asked to close, a filter on it hides this window too.
 */
package com.renvovia.urenametor.kontrolatores;

import com.renvovia.languaje.i18nKonfigurazion;
import com.renvovia.urenametor.FXMLController;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.event.WeakEventHandler;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.CheckMenuItem;
import javafx.scene.control.TextArea;
import javafx.scene.image.Image;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.StageStyle;
import javafx.stage.Window;
import javafx.stage.WindowEvent;

/**
 * FXML Controller class
 *
 *
 */
public class KontrolatorDiDokumentazion extends Stage implements Initializable {

    /**
     * Window the help sits beside; its position and size are read on every show, so it must be set
     * before generarEszene computes x and y.
     */
    private Window parent;
    private CheckMenuItem menuVisualizazionDok;
    private static final ResourceBundle BUNDLE
            = i18nKonfigurazion.getBundle("i18n.dokumentazion.Dokumentazion");

    /**
     * The lambda is held in a field because WeakEventHandler keeps only a weak reference to it;
     * without this strong reference the handler could be garbage-collected and the parent's close
     * would stop hiding this window.
     */
    private final EventHandler<WindowEvent> closePopOverOnOwnerWindowCloseLambda = event -> ownerWindowClosing();
    private final WeakEventHandler<WindowEvent> closePopOverOnOwnerWindowClose = new WeakEventHandler(closePopOverOnOwnerWindowCloseLambda);

    @FXML
    private TextArea texteDokumentazion;

    /**
     * Constructor
     */
    public KontrolatorDiDokumentazion() {
        // UTILITY style gives the help window only minimal platform decorations.
        super(StageStyle.UTILITY);
    }

    /**
     * Initializes the controller class.
     *
     * @param url
     * @param rb
     */
    @Override
    public void initialize(final URL url, final ResourceBundle rb) {
    }

    /**
     * Builds the key "renametor.dokumentazion." plus id, so id "x" reads
     * "renametor.dokumentazion.x", and null reads the general text. An id with no such key makes
     * getString throw MissingResourceException, and the old text stays.
     */
    public void setDokumentazion(final String id) {
        final String dok = id != null
                ? BUNDLE.getString("renametor.dokumentazion."+id)
                : BUNDLE.getString("renametor.dokumentazion.jeneral");
        texteDokumentazion.setText(dok);
    }

    /**
     * If loading or any later step throws, the exception is logged and the result is null or a
     * controller configured only up to the failing step, so callers must cope with both.
     */
    public static KontrolatorDiDokumentazion generarEszene(final Window parentWindow,
            final CheckMenuItem menuVisualizazionDok) {
        KontrolatorDiDokumentazion kontrolator = null;
        try {

            // parent scene
            //
            final FXMLLoader loader = new FXMLLoader();
            loader.setLocation(KontrolatorDiDokumentazion.class.getResource("/fxml/Dokumentazion.fxml"));
            loader.setResources(BUNDLE);

            final Parent root = loader.load();
            kontrolator
                    = loader.getController();

            kontrolator.setMenuVisualizazionDok(menuVisualizazionDok);
            kontrolator.setParent(parentWindow);
            kontrolator.setScene(new Scene(root));

            kontrolator.initModality(Modality.NONE);
            final Image image = new Image(kontrolator.getClass().getResourceAsStream("/imajenes/Icono.jpg"));
            kontrolator.getIcons().add(image);

            // Puts the window 5 pixels right of the parent's right edge and 25 below its top: a
            // parent at x=100, width 800, y=50 gives x=905, y=75.
            final double x = kontrolator.parent.getX() + kontrolator.parent.getWidth() + 5d;
            final double y = kontrolator.parent.getY() + 25d;
            kontrolator.setX(x);
            kontrolator.setY(y);
            
            kontrolator.setOpacity(0.9d);

            kontrolator.setHeight(350d);
            kontrolator.setWidth(200d);

            // The weak wrapper means the parent's filter list does not by itself keep this window
            // reachable.
            kontrolator.parent.addEventFilter(WindowEvent.WINDOW_CLOSE_REQUEST, kontrolator.closePopOverOnOwnerWindowClose);

            kontrolator.setTitle(BUNDLE.getString("renametor.dokumentazion.label.intro"));
            // Starts on the general text until a caller picks a specific entry.
            kontrolator.setDokumentazion(null);
            // Both handlers clear the menu item so its check mark matches the window; onHiding
            // also covers hide() called from the parent-close filter and from the menu handler.
            kontrolator.setOnCloseRequest(event -> menuVisualizazionDok.setSelected(false));
            kontrolator.setOnHiding(event -> menuVisualizazionDok.setSelected(false));
            
            
        } catch (final Exception e) {
            Logger.getLogger(FXMLController.class.getName())
                    .log(Level.SEVERE, null, e);
        }
        return kontrolator;
    }

    @FXML
    public void cangerVisualizazionDokumentazion(final ActionEvent ae) {
        // The position is recomputed on each show because the parent may have moved or been
        // resized since the last one.
        if (((CheckMenuItem)ae.getSource()).isSelected()) {
            final double x = parent.getX() + parent.getWidth() + 5d;
            final double y = parent.getY() + 25d;
            setX(x);
            setY(y);
            this.show();
        } else {
            this.hide();
        }

    }

    private void ownerWindowClosing() {
        this.hide();
    }

    /**
     * @return the parent
     */
    public Window getParent() {
        return parent;
    }

    /**
     * @param parent the parent to set
     */
    public void setParent(final Window parent) {
        this.parent = parent;
    }

    /**
     * @return the menuVisualizazionDok
     */
    public CheckMenuItem getMenuVisualizazionDok() {
        return menuVisualizazionDok;
    }

    /**
     * @param menuVisualizazionDok the menuVisualizazionDok to set
     */
    public void setMenuVisualizazionDok(final CheckMenuItem menuVisualizazionDok) {
        this.menuVisualizazionDok = menuVisualizazionDok;
    }

}
