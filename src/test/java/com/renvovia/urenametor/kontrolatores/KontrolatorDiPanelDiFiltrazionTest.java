/*
 * Checks the filter panel. The extension field refuses some entries, extension and regex filters
 * take effect only while their boxes are checked, and reject mode flips the extension result. Each
 * check builds a Filterator from the panel's current filters and passes it through an XML round
 * trip, so the settings must also survive marshalling.
 */
package com.renvovia.urenametor.kontrolatores;

import com.renvovia.io.ficeres.filteres.Filterator;
import com.renvovia.urenametor.FxTestUtil;
import com.renvovia.urenametor.KaptureatorDiDates;
import com.renvovia.urenametor.xml.Util;

import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;

import javafx.scene.Parent;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class KontrolatorDiPanelDiFiltrazionTest {

    @Test
    void extensionesEtRegExFiltrenSoluKuandeMarkatu(@TempDir Path d) throws Exception {
        Path txt = Files.createFile(d.resolve("a.txt"));
        Path jpg = Files.createFile(d.resolve("b.jpg"));
        // An upper-case extension, which the txt entry must still match.
        Path kamera = Files.createFile(d.resolve("c.TXT"));
        Path sub = Files.createDirectory(d.resolve("sub"));
        FxTestUtil.kargerScene();
        FxTestUtil.inThreadDiFx(() -> {
            KontrolatorDiPanelDiFiltrazion kpf = KaptureatorDiDates.getInstance().getKpfController();
            TextField ext = kpf.getExtensionNovu();
            // The panel is not laid out inside its collapsed pane, so its nodes are looked up from its root.
            Parent s = ext.getParent().getParent().getParent();

            ext.setText("txt");
            ext.setText("jpeg2");
            ext.setText("t.x");
            // The field refuses jpeg2 and t.x and keeps txt.
            assertEquals("txt", ext.getText());
            ((Button) s.lookup("#aderExtensionAzeptatuBoton")).fire();
            ((Button) s.lookup("#aderExtensionReyektuBoton")).fire();
            ((CheckBox) s.lookup("#filterePerExtAktivu")).setSelected(true);
            // In accept mode a.txt and c.TXT pass and b.jpg does not.
            assertTrue(filterator(kpf).filter(txt));
            assertTrue(filterator(kpf).filter(kamera));
            assertFalse(filterator(kpf).filter(jpg));

            ((RadioButton) s.lookup("#extReyektu")).fire();
            // Reject mode turns every extension result around.
            assertFalse(filterator(kpf).filter(txt));
            assertFalse(filterator(kpf).filter(kamera));
            assertTrue(filterator(kpf).filter(jpg));
            ((CheckBox) s.lookup("#filterePerExtAktivu")).setSelected(false);

            ((TextArea) s.lookup("#regFic")).setText("^a.*");
            ((TextArea) s.lookup("#regDir")).setText("x.*");
            // Regex text alone changes nothing while its boxes are unchecked.
            assertTrue(filterator(kpf).filter(jpg));
            assertTrue(filterator(kpf).filter(sub));
            ((CheckBox) s.lookup("#filterePerRegexDiFicereAktivu")).setSelected(true);
            ((CheckBox) s.lookup("#filterePerRegexDiDirektorieAktivu")).setSelected(true);
            // a.txt matches ^a.*, b.jpg does not, and sub does not match x.*.
            assertTrue(filterator(kpf).filter(txt));
            assertFalse(filterator(kpf).filter(jpg));
            assertFalse(filterator(kpf).filter(sub));
            return null;
        });
    }

    /** The panel's filters as KaptureatorDiDates joins them, written as XML and read back. */
    private static Filterator filterator(KontrolatorDiPanelDiFiltrazion kpf) throws Exception {
        String xml = Util.marshalToWriter(new Filterator(kpf.getFilteresDiDirektories(), kpf.getFilteresDiFiceres()),
                new StringWriter(), Filterator.class).toString();
        // Built anew on each call, so each assertion sees the panel's current state.
        return (Filterator) Util.unmarshalFromReader(new StringReader(xml), Filterator.class);
    }
}
