/*
 * Checks the application's windows on the JavaFX thread. The disclaimer closes from its button,
 * the documentation window follows the expanded pane and the view menu, and a second pass through
 * the language dialog after a change does not reload the main window. The logo and the information
 * links must reach the desktop's browser handler. Some tests build MainApp by hand, set its static
 * instance and stage themselves, and close every window they open.
 */
package com.renvovia.urenametor;

import com.renvovia.languaje.i18nKonfigurazion;
import com.renvovia.urenametor.kontrolatores.KontrolatorDiDisclaimer;
import com.renvovia.urenametor.kontrolatores.KontrolatorDiDokumentazion;
import com.renvovia.urenametor.kontrolatores.KontrolatorDiInformazion;
import com.renvovia.urenametor.kontrolatores.KontrolatorDiLenguajes;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.event.ActionEvent;
import javafx.fxml.FXMLLoader;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.CheckMenuItem;
import javafx.scene.control.ListView;
import javafx.scene.control.TextArea;
import javafx.scene.control.TitledPane;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MainAppTest {

    @Test
    void disclaimerKargeSinBundleEtOkLoSerhe() throws Exception {
        FxTestUtil.inThreadDiFx(() -> {
            // Loaded without a resource bundle, so the FXML must not need one.
            FXMLLoader kargator = new FXMLLoader(MainApp.class.getResource("/fxml/Disclaimer.fxml"));
            Parent root = kargator.load();
            KontrolatorDiDisclaimer kdd = kargator.getController();
            kdd.setScene(new Scene(root));
            kdd.show();
            ((Button) root.lookup(".button")).fire();
            // The first button found closes the disclaimer.
            assertFalse(kdd.isShowing());
            return null;
        });
    }

    @Test
    void kadaPanelMostreSuTexteEtMenuAskondeEtMostreDokumentazion() throws Exception {
        FXMLController c = FxTestUtil.kargerScene();
        FxTestUtil.inThreadDiFx(() -> {
            Stage s = new Stage();
            s.setScene(c.getRenametorAccordion().getScene());
            s.show();
            // Once the window shows, postInizializer opens the documentation and information
            // windows.
            c.postInizializer();
            KontrolatorDiDokumentazion kdd = c.getKddController();
            TextArea texte = (TextArea) kdd.getScene().getRoot().lookup(".text-area");
            ResourceBundle rb = i18nKonfigurazion.getBundle("i18n.dokumentazion.Dokumentazion");
            assertTrue(kdd.isShowing() && c.getKdiController().isShowing());
            // No pane is expanded at the start.
            assertNull(c.getRenametorAccordion().getExpandedPane());
            assertEquals(7, c.getRenametorAccordion().getPanes().size());
            for (TitledPane tp : c.getRenametorAccordion().getPanes()) {
                // Expanding a pane shows the documentation text keyed by that pane's id.
                tp.setExpanded(true);
                assertEquals(rb.getString("renametor.dokumentazion." + tp.getId()), texte.getText());
            }

            CheckMenuItem menu = c.getMenuVisualizazionDok();
            menu.setSelected(false);
            // The menu's check state decides whether the documentation window is hidden or shown.
            c.cangerVisualizazionDokumentazion(new ActionEvent(menu, null));
            assertFalse(kdd.isShowing());
            menu.setSelected(true);
            c.cangerVisualizazionDokumentazion(new ActionEvent(menu, null));
            assertTrue(kdd.isShowing());
            // The reopened window sits 5 pixels right of the main window: a main window at x 100
            // with width 800 puts it at 905.
            assertEquals(s.getX() + s.getWidth() + 5d, kdd.getX());
            // Closes the three windows this test opened, so none stays for later tests.
            kdd.close();
            c.getKdiController().close();
            s.close();
            return null;
        });
    }

    /** Opens the language dialog from the window's menu and lets d act on it; d runs while it shows. */
    private static void lenguajes(FXMLController c, Runnable d) throws Exception {
        // Both steps go through Platform.runLater, so the menu fires first and d is queued after
        // it.
        Platform.runLater(() -> c.getKdlController().getLanguageMenu().fire());
        FxTestUtil.inThreadDiFx(() -> {
            d.run();
            return null;
        });
    }

    @Test
    void serherLenguajesDespuesDiUnKambieNoRhekarge() throws Exception {
        LinkedHashSet<Locale> orden = new LinkedHashSet<>(i18nKonfigurazion.getInstance().getOrderedLocales());
        MainApp m = new MainApp();
        FxTestUtil.inThreadDiFx(() -> {
            // The test sets the static instance and the stage itself before loading and showing.
            MainApp.instance = m;
            m.stage = new Stage();
            m.karger();
            m.mostrer();
            return null;
        });
        KontrolatorDiLenguajes kdl = FxTestUtil.inThreadDiFx(() -> new KontrolatorDiLenguajes().getInstance());
        FXMLController c = FxTestUtil.inThreadDiFx(() -> m.getLoader().getController());
        lenguajes(c, () -> {
            // Reversing the language list and pressing the button applies a changed order.
            FXCollections.reverse(((ListView<?>) kdl.getScene().lookup(".list-view")).getItems());
            ((Button) kdl.getScene().lookup(".button")).fire();
        });
        FXMLController c2 = FxTestUtil.inThreadDiFx(() -> m.getLoader().getController());
        // A new controller shows that the window was reloaded for the new order.
        assertNotSame(c, c2);
        // Opens the dialog again and only hides it.
        lenguajes(c2, kdl::hide);
        FxTestUtil.inThreadDiFx(() -> {
            FXMLController c3 = m.getLoader().getController();
            c3.getKddController().close();
            c3.getKdiController().close();
            m.stage.close();
            // Restores the singleton's language order for later tests.
            i18nKonfigurazion.getInstance().organizerLokales(orden);
            // No second reload happened: the controller is still the one from after the change.
            assertSame(c2, c3);
            return null;
        });
    }

    /** A click: the button's action, then the node's own click handler. */
    private static void klik(Node n) {
        // Image views are not buttons, so for them only the click handler runs; handlers always
        // get a null event here.
        if (n instanceof ButtonBase) {
            ((ButtonBase) n).fire();
        }
        if (n.getOnMouseClicked() != null) {
            n.getOnMouseClicked().handle(null);
        }
    }

    @Test
    void logoEtLinksDiInformazionMandenSuAdreseAlNavigator() throws Exception {
        // The build makes GIO's http handler a script that appends each address to this file.
        Path rhekorde = Path.of(System.getenv("XDG_DATA_HOME"), "links");
        // Starts with no record, so only this run's addresses are read.
        Files.deleteIfExists(rhekorde);
        FXMLController c = FxTestUtil.kargerScene();
        FxTestUtil.inThreadDiFx(() -> {
            // As at launch: start hands the application, and so its HostServices, on; no stage, no window.
            new MainApp().start(null);
            Stage s = new Stage();
            s.setScene(c.getRenametorAccordion().getScene());
            // Clicks every image in the main window, the logo among them.
            s.getScene().getRoot().lookupAll(".image-view").forEach(MainAppTest::klik);
            KontrolatorDiInformazion kdi = KontrolatorDiInformazion.generarEszene(s, null);
            // Then clicks every link in the information window.
            kdi.getScene().getRoot().lookupAll(".hyperlink").forEach(MainAppTest::klik);
            return null;
        });
        List<String> adreses = List.of();
        // The handler script writes from outside this JVM, so the test polls every 100 ms, for up
        // to 20 seconds, until three addresses arrive.
        for (int i = 0; i < 200 && adreses.size() < 3; i++) {
            Thread.sleep(100);
            adreses = Files.exists(rhekorde) ? Files.readAllLines(rhekorde) : adreses;
        }
        // Sorted, because the handlers may finish in any order.
        assertEquals(List.of("http://www.maker.example", "http://www.projekte.example",
                "http://www.projekte.example/donazion.shtml"), adreses.stream().sorted().toList());
    }
}
