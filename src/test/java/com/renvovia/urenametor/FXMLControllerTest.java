/*
 * Drives the main window's controller on the JavaFX thread through FxTestUtil and checks saving,
 * loading and error alerts. Settings are captured by the KaptureatorDiDates singleton and written
 * as XML with the controller's context, and a round trip through a fresh window must give
 * identical XML. NameatorTest helpers pick a folder and add rules, panes are then set through
 * their fx:id controls, and FxTestUtil.alerte reads and closes the alert a failing action shows,
 * returning its title and text.
 */
package com.renvovia.urenametor;

import com.renvovia.io.ficeres.Tipes;
import com.renvovia.languaje.i18nKonfigurazion;
import com.renvovia.io.renamezion.NameatorTest;
import com.renvovia.io.sistemedificeres.renaming.rhules.RuleDatumDiModifikazionDiFicere;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderDatunDiFicere;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderKontator;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderTexte;
import com.renvovia.urenametor.proxy.transformatores.ProxyPrependerZeroInNumerator;
import com.renvovia.urenametor.xml.Util;

import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Spinner;
import javafx.scene.control.TextArea;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Saving writes every pane's settings; loading them into a new window restores the same settings.
 */
public class FXMLControllerTest {

    /**
     * Writes the current settings of KaptureatorDiDates as an XML string, on the FX thread where
     * the window's controls live.
     */
    private static String garder() throws Exception {
        return FxTestUtil.inThreadDiFx(() -> Util.marshalToWriter(KaptureatorDiDates.getInstance(), new StringWriter(),
                FXMLController.createrKontexte()).toString());
    }

    /** The control with that fx:id in one of the window's panes. */
    public static Node kontrole(FXMLController c, String id) {
        // Searches each pane's content in order and returns the first match; it throws
        // NoSuchElementException when no pane holds the id.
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
        // The same counter proxy is added for folders as well, so both rule lists share it.
        NameatorTest.rhule(k, Tipes.DIREKTORIE);
        FxTestUtil.inThreadDiFx(() -> {
            // Attaches a zero-padding transformer to the shared counter.
            c.getKptController().getTransformatoresDiRhules().get(k).add(new ProxyPrependerZeroInNumerator());
            ((RadioButton) kontrole(c, "#nivelesDiRhekursividadeDiUsuarie")).setSelected(true);
            ((Spinner<Integer>) kontrole(c, "#nivele")).getValueFactory().setValue(2);
            ((CheckBox) kontrole(c, "#rhenamerRaizes")).setSelected(true);
            ((CheckBox) kontrole(c, "#filterePerRegexDiFicereAktivu")).setSelected(true);
            ((TextArea) kontrole(c, "#regFic")).setText("^a.*");
            ((RadioButton) kontrole(c, "#ordenazion")).setSelected(true);
            // Dropped and never opened, the file date takes the modification date.
            ProxyDiAderDatunDiFicere datun = new ProxyDiAderDatunDiFicere();
            datun.getTipes().add(Tipes.FICERE);
            return c.getKprController().getListeDiRhulesDiFiceres().add(datun);
        });
        String xml = garder();

        // Loads a fresh window, so everything checked next comes from the loaded XML.
        FxTestUtil.kargerScene();
        FxTestUtil.inThreadDiFx(() -> Util.unmarshalFromReader(new StringReader(xml), FXMLController.createrKontexte()));
        // Saving again must give the same XML, so every setting made above survived the load.
        assertEquals(xml, garder());
        KaptureatorDiDates kdd = KaptureatorDiDates.getInstance();
        // The counter at file index 1 and at folder index 0 must still be one shared object after
        // loading, not two copies.
        assertSame(kdd.getKprController().getListeDiRhulesDiFiceres().get(1), kdd.getKprController().getListeDiRhulesDiDirektories().get(0));
        // The date rule at file index 2 was never opened, so it is built as a modification-date
        // rule.
        assertTrue(FxTestUtil.inThreadDiFx(() -> kdd.getReglesDiFiceres().get(2)) instanceof RuleDatumDiModifikazionDiFicere);
    }

    @Test
    void garderAderExtensionSoloSiLeFalte(@TempDir Path t) throws Exception {
        FXMLController c = FxTestUtil.kargerScene();
        FxTestUtil.inThreadDiFx(() -> {
            // The first name already ends in .urhe and is kept as it is; b gets the extension
            // added.
            c.garderFicere(t.resolve("a.urhe").toFile());
            c.garderFicere(t.resolve("b").toFile());
            return null;
        });
        // Exactly these two files exist, so the extension is never doubled.
        assertEquals(Set.of("a.urhe", "b.urhe"), Files.list(t).map(p -> p.getFileName().toString()).collect(Collectors.toSet()));
        // The saved file holds the same XML that garder returns.
        assertEquals(garder(), Files.readString(t.resolve("a.urhe")));
    }

    @Test
    void kargerEtGarderMalAlerteDiseKeFalle(@TempDir Path t) throws Exception {
        FXMLController c = FxTestUtil.kargerScene();
        ResourceBundle rb = i18nKonfigurazion.getBundle("i18n.URenametor");
        // Plain text that is not settings XML, so loading must fail.
        Path x = Files.writeString(t.resolve("x.urhe"), "no settings");
        String[] a = FxTestUtil.alerte(() -> {
            // The skins put the panels in the scene, as in a shown window.
            c.getRenametorAccordion().getScene().getRoot().applyCss();
            c.kargerFicere(x.toFile());
            return null;
        });
        // The alert title is the load button's label, and its text carries the error.
        assertEquals(rb.getString("renametor.ui.prinzipal.renamer.button.karger"), a[0]);
        assertNotNull(a[1]);
        // Saving into a directory that does not exist fails with an alert titled by the save
        // button's label.
        assertEquals(rb.getString("renametor.ui.prinzipal.renamer.button.garder"), FxTestUtil.alerte(() -> {
            c.garderFicere(t.resolve("no/a").toFile());
            return null;
        })[0]);
    }

    @Test
    void previsualizazionMuestraLoErhorDiUsuarie() throws Exception {
        FXMLController c = FxTestUtil.kargerScene();
        CheckBox aktivu = (CheckBox) kontrole(c, "#visualizazionAktivu");
        FxTestUtil.inThreadDiFx(() -> {
            // The skins put the panels in the scene, as in a shown window.
            c.getRenametorAccordion().getScene().getRoot().applyCss();
            // Dropped and never opened, the text rule has no text.
            ProxyDiAderTexte texte = new ProxyDiAderTexte();
            texte.getTipes().add(Tipes.FICERE);
            return c.getKprController().getListeDiRhulesDiFiceres().add(texte);
        });
        // Turning the preview on runs the rules, the text rule's error becomes the alert text, and
        // the box is unchecked again.
        assertEquals("No text was chosen.", FxTestUtil.alerte(() -> {
            aktivu.fire();
            return null;
        })[1]);
        assertFalse(aktivu.isSelected());
    }

    @Test
    void regExInvaliduMuestraErhorEnRenamerEtPrevisualizazion(@TempDir Path t) throws Exception {
        FXMLController c = FxTestUtil.kargerScene();
        NameatorTest.selekzionar(t);
        NameatorTest.rhule(new ProxyDiAderKontator(), Tipes.FICERE);
        CheckBox aktivu = (CheckBox) kontrole(c, "#visualizazionAktivu");
        FxTestUtil.inThreadDiFx(() -> {
            c.getRenametorAccordion().getScene().getRoot().applyCss();
            ((CheckBox) kontrole(c, "#filterePerRegexDiFicereAktivu")).setSelected(true);
            ((TextArea) kontrole(c, "#regFic")).setText("a[");
            return null;
        });
        String erhor = FxTestUtil.alerte(() -> {
            c.renamer(null);
            return null;
        })[1];
        // The alert text starts with the regex library's own message.
        assertTrue(erhor.startsWith("Unclosed character class"));
        // The preview reports the very same message and stays off.
        assertEquals(erhor, FxTestUtil.alerte(() -> {
            aktivu.fire();
            return null;
        })[1]);
        assertFalse(aktivu.isSelected());
    }
}
