package com.renvovia.urenametor;

import com.renvovia.languaje.i18nKonfigurazion;
import com.renvovia.urenametor.kontrolatores.KontrolatorDiDisclaimer;
import com.renvovia.urenametor.kontrolatores.KontrolatorDiDokumentazion;

import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.CheckMenuItem;
import javafx.scene.control.TextArea;
import javafx.scene.control.TitledPane;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MainAppTest {

    @Test
    void disclaimerKargeSinBundleEtOkLoSerhe() throws Exception {
        FxTestUtil.inThreadDiFx(() -> {
            FXMLLoader kargator = new FXMLLoader(MainApp.class.getResource("/fxml/Disclaimer.fxml"));
            Parent root = kargator.load();
            KontrolatorDiDisclaimer kdd = kargator.getController();
            kdd.setScene(new Scene(root));
            kdd.show();
            ((Button) root.lookup(".button")).fire();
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
            c.postInizializer();
            KontrolatorDiDokumentazion kdd = c.getKddController();
            TextArea texte = (TextArea) kdd.getScene().getRoot().lookup(".text-area");
            ResourceBundle rb = i18nKonfigurazion.getBundle("i18n.dokumentazion.Dokumentazion");
            assertTrue(kdd.isShowing() && c.getKdiController().isShowing());
            assertNull(c.getRenametorAccordion().getExpandedPane());
            assertEquals(7, c.getRenametorAccordion().getPanes().size());
            for (TitledPane tp : c.getRenametorAccordion().getPanes()) {
                tp.setExpanded(true);
                assertEquals(rb.getString("renametor.dokumentazion." + tp.getId()), texte.getText());
            }

            CheckMenuItem menu = c.getMenuVisualizazionDok();
            menu.setSelected(false);
            c.cangerVisualizazionDokumentazion(new ActionEvent(menu, null));
            assertFalse(kdd.isShowing());
            menu.setSelected(true);
            c.cangerVisualizazionDokumentazion(new ActionEvent(menu, null));
            assertTrue(kdd.isShowing());
            assertEquals(s.getX() + s.getWidth() + 5d, kdd.getX());
            kdd.close();
            c.getKdiController().close();
            s.close();
            return null;
        });
    }
}
