/*
 * Builds the program's information window, a non-modal utility window placed just left of a parent
 * window, and opens web pages from it. generarEszene loads the FXML and uses the loaded controller
 * as the window itself, since the class is a Stage. It sets the icon, scene, size and position,
 * and registers a filter that hides the window when the parent is asked to close. irRenvovia and
 * donazion are FXML handlers that pass a fixed address to UtilidadesDiWeb together with the main
 * application instance.
 */
package com.renvovia.urenametor.kontrolatores;

import com.renvovia.languaje.i18nKonfigurazion;
import com.renvovia.urenametor.FXMLController;
import com.renvovia.urenametor.MainApp;
import com.renvovia.utilidades.web.UtilidadesDiWeb;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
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
import javafx.scene.image.Image;
import javafx.scene.input.MouseEvent;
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
public class KontrolatorDiInformazion extends Stage implements Initializable {

    /**
     * Window used for placement; it must be set before generarEszene reads its position.
     */
    private Window parent;
    private CheckMenuItem menuVisualizazionInfo;
    private static final ResourceBundle BUNDLE
            = i18nKonfigurazion.getBundle("i18n.informazion.Informazion");

    /**
     * Kept in a field as the strong reference behind the WeakEventHandler below; without it the
     * handler could be garbage-collected and the parent's close would no longer hide this window.
     */
    private final EventHandler<WindowEvent> closePopOverOnOwnerWindowCloseLambda = event -> ownerWindowClosing();
    private final WeakEventHandler<WindowEvent> closePopOverOnOwnerWindowClose = new WeakEventHandler(closePopOverOnOwnerWindowCloseLambda);

    /**
     * Constructor
     */
    public KontrolatorDiInformazion() {
        super(StageStyle.UTILITY);
    }

    /**
     * Any exception is logged and the method returns null or a window configured only up to the
     * failing step, so callers must check the result.
     */
    public static final KontrolatorDiInformazion generarEszene(final Window parentWindow,
            final CheckMenuItem menuVisualizazionInfo) {

        KontrolatorDiInformazion kontrolator = null;
        try {

            // parent scene
            //
            final FXMLLoader loader = new FXMLLoader();

            // Resources must be set before load() so that %key references in the FXML resolve
            // against this bundle.
            loader.setResources(BUNDLE);
            loader.setLocation(KontrolatorDiInformazion.class.getResource("/fxml/Informazion.fxml"));
            final Parent root = loader.load();
            kontrolator
                    = loader.getController();

            kontrolator.setMenuVisualizazionInfo(menuVisualizazionInfo);
            kontrolator.setParent(parentWindow);

            final Image image = new Image(kontrolator.getClass().getResourceAsStream("/imajenes/Icono.jpg"));
            kontrolator.getIcons().add(image);

            kontrolator.setScene(new Scene(root));

            kontrolator.initModality(Modality.NONE);
            // Places this window's right edge 5 pixels left of the parent, using the 200-pixel
            // width set below: a parent at x=400, y=50 gives x=195, y=75.
            final double x = kontrolator.parent.getX() - 200d - 5d;
            final double y = kontrolator.parent.getY() + 25d;
            kontrolator.setX(x);
            kontrolator.setY(y);

            kontrolator.setOpacity(0.9d);
            kontrolator.setHeight(350d);
            kontrolator.setWidth(200d);
        
            // Hides this window when the parent is asked to close; the weak wrapper keeps the
            // parent's filter list from holding this window reachable.
            kontrolator.parent.addEventFilter(WindowEvent.WINDOW_CLOSE_REQUEST, kontrolator.closePopOverOnOwnerWindowClose);

        } catch (final Exception e) {
            Logger.getLogger(FXMLController.class.getName())
                    .log(Level.SEVERE, null, e);
        }

        return kontrolator;
    }

    /**
     * Reached through the weak filter when the parent's close is requested.
     */
    private void ownerWindowClosing() {
        this.hide();
    }

    /**
     * Only URL and URI syntax errors are caught; they are logged and nothing is shown to the user.
     */
    @FXML
    public void irRenvovia(final MouseEvent e) {
        try {
            UtilidadesDiWeb.openWebpage(new URL("http://www.projekte.example").toURI(),
                    MainApp.getInstance());
        } catch (final MalformedURLException | URISyntaxException ex) {
            Logger.getLogger(FXMLController.class.getName())
                    .log(Level.SEVERE, null, ex);
        }
    }

    @FXML
    public void donazion(final ActionEvent e) {
        try {
            // Same as irRenvovia; failures are only logged.
            UtilidadesDiWeb.openWebpage(new URL("http://www.projekte.example/donazion.shtml").toURI(),
                    MainApp.getInstance());
        } catch (final MalformedURLException | URISyntaxException ex) {
            Logger.getLogger(FXMLController.class.getName())
                    .log(Level.SEVERE, null, ex);
        }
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
     * @return the menuVisualizazionInfo
     */
    public CheckMenuItem getMenuVisualizazionInfo() {
        return menuVisualizazionInfo;
    }

    /**
     * @param menuVisualizazionInfo the menuVisualizazionInfo to set
     */
    public void setMenuVisualizazionInfo(final CheckMenuItem menuVisualizazionInfo) {
        this.menuVisualizazionInfo = menuVisualizazionInfo;
    }

}
