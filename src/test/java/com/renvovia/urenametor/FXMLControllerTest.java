package com.renvovia.urenametor;

import com.renvovia.io.ficeres.Tipes;
import com.renvovia.languaje.i18nKonfigurazion;
import com.renvovia.io.renamezion.NameatorTest;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderKontator;
import com.renvovia.urenametor.proxy.transformatores.ProxyPrependerZeroInNumerator;
import com.renvovia.urenametor.xml.Util;

import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DialogPane;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Spinner;
import javafx.scene.control.TextArea;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * Saving writes every pane's settings; loading them into a new window restores the same settings.
 */
public class FXMLControllerTest {

    private static String garder() throws Exception {
        return FxTestUtil.inThreadDiFx(() -> Util.marshalToWriter(KaptureatorDiDates.getInstance(), new StringWriter(),
                FXMLController.createrKontexte()).toString());
    }

    /** The control with that fx:id in one of the window's panes. */
    public static Node kontrole(FXMLController c, String id) {
        return c.getRenametorAccordion().getPanes().stream().map(p -> p.getContent().lookup(id))
                .filter(n -> n != null).findFirst().orElseThrow();
    }

    @Test
    void garderEtKarger(@TempDir Path t) throws Exception {
        Files.createFile(t.resolve("a.txt"));
        FXMLController c = FxTestUtil.kargerScene();
        NameatorTest.selekzionar(t);
        NameatorTest.texte("f_", Tipes.FICERE);
        ProxyDiAderKontator k = NameatorTest.rhule(new ProxyDiAderKontator(), Tipes.FICERE);
        NameatorTest.rhule(k, Tipes.DIREKTORIE);
        FxTestUtil.inThreadDiFx(() -> {
            c.getKptController().getTransformatoresDiRhules().get(k).add(new ProxyPrependerZeroInNumerator());
            ((RadioButton) kontrole(c, "#nivelesDiRhekursividadeDiUsuarie")).setSelected(true);
            ((Spinner<Integer>) kontrole(c, "#nivele")).getValueFactory().setValue(2);
            ((CheckBox) kontrole(c, "#rhenamerRaizes")).setSelected(true);
            ((CheckBox) kontrole(c, "#filterePerRegexDiFicereAktivu")).setSelected(true);
            ((TextArea) kontrole(c, "#regFic")).setText("^a.*");
            ((RadioButton) kontrole(c, "#ordenazion")).setSelected(true);
            return null;
        });
        String xml = garder();

        FxTestUtil.kargerScene();
        FxTestUtil.inThreadDiFx(() -> Util.unmarshalFromReader(new StringReader(xml), FXMLController.createrKontexte()));
        assertEquals(xml, garder());
        KaptureatorDiDates kdd = KaptureatorDiDates.getInstance();
        assertSame(kdd.getKprController().getListeDiRhulesDiFiceres().get(1), kdd.getKprController().getListeDiRhulesDiDirektories().get(0));
    }

    @Test
    void garderAderExtensionSoloSiLeFalte(@TempDir Path t) throws Exception {
        FXMLController c = FxTestUtil.kargerScene();
        FxTestUtil.inThreadDiFx(() -> {
            c.garderFicere(t.resolve("a.urhe").toFile());
            c.garderFicere(t.resolve("b").toFile());
            return null;
        });
        assertEquals(Set.of("a.urhe", "b.urhe"), Files.list(t).map(p -> p.getFileName().toString()).collect(Collectors.toSet()));
        assertEquals(garder(), Files.readString(t.resolve("a.urhe")));
    }

    /** Title and text of the open alert, which its OK button then closes. */
    private static String[] alerte() throws Exception {
        return FxTestUtil.inThreadDiFx(() -> {
            Stage s = (Stage) Window.getWindows().stream().filter(w -> w.getScene().getRoot() instanceof DialogPane)
                    .findFirst().orElseThrow();
            DialogPane dp = (DialogPane) s.getScene().getRoot();
            ((Button) dp.lookupButton(ButtonType.OK)).fire();
            return new String[]{s.getTitle(), dp.getContentText()};
        });
    }

    @Test
    void kargerEtGarderMalAlerteDiseKeFalle(@TempDir Path t) throws Exception {
        FXMLController c = FxTestUtil.kargerScene();
        Stage s = FxTestUtil.inThreadDiFx(() -> {
            Stage st = new Stage();
            st.setScene(c.getRenametorAccordion().getScene());
            st.show();
            return st;
        });
        ResourceBundle rb = i18nKonfigurazion.getBundle("i18n.URenametor");
        Path x = Files.writeString(t.resolve("x.urhe"), "no settings");
        Platform.runLater(() -> c.kargerFicere(x.toFile()));
        String[] a = alerte();
        assertEquals(rb.getString("renametor.ui.prinzipal.renamer.button.karger"), a[0]);
        assertNotNull(a[1]);
        Platform.runLater(() -> c.garderFicere(t.resolve("no/a").toFile()));
        assertEquals(rb.getString("renametor.ui.prinzipal.renamer.button.garder"), alerte()[0]);
        Platform.runLater(s::close);
    }
}
