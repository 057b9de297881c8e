/*
 * Checks the ordering pane. Its tabs are disabled while no ordering is chosen, list cells show
 * translated names and descriptions, a drop moves a sort key, and the reverse box flips the
 * selected key. The pane's private TabPane field is read by reflection to reach its root, cells
 * come from the list's own factory, and the comparator from KaptureatorDiDates is tried on three
 * files.
 */
package com.renvovia.urenametor.kontrolatores;

import com.renvovia.languaje.i18nKonfigurazion;
import com.renvovia.urenametor.FxTestUtil;
import com.renvovia.urenametor.KaptureatorDiDates;
import com.renvovia.urenametor.kontrolatores.elementsUI.DatesDiOrdenator;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javafx.scene.Parent;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TabPane;
import javafx.scene.input.DragEvent;
import javafx.scene.input.TransferMode;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class KontrolatorDiPanelDiOrdenazionTest {

    @Test
    void tabsDiOrdenazionZeldesTraduzituDragEtReverseDanOrdenDiKlaves(@TempDir Path d) throws Exception {
        // a and b hold one byte and c holds none, so ordering by size puts c first.
        Path a = Files.write(d.resolve("a.txt"), new byte[1]);
        Path b = Files.write(d.resolve("b.txt"), new byte[1]);
        Path c = Files.createFile(d.resolve("c.txt"));
        FxTestUtil.kargerScene();
        FxTestUtil.inThreadDiFx(() -> {
            KontrolatorDiPanelDiOrdenazion kpo = KaptureatorDiDates.getInstance().getKpoController();
            // The TabPane field is private; its parent is the pane's root.
            Field f = KontrolatorDiPanelDiOrdenazion.class.getDeclaredField("TabsOrdenation");
            f.setAccessible(true);
            Parent s = ((TabPane) f.get(kpo)).getParent();
            RadioButton sinOrden = (RadioButton) s.lookup("#sinOrden");
            TabPane tabs = (TabPane) s.lookup("#TabsOrdenation");
            ListView<DatesDiOrdenator> fvf = (ListView<DatesDiOrdenator>) s.lookup("#fvfList");
            assertTrue(tabs.isDisable());
            ((RadioButton) sinOrden.getToggleGroup().getToggles().get(1)).fire();
            assertFalse(tabs.isDisable());

            ResourceBundle rb = i18nKonfigurazion.getBundle("i18n.URenametor");
            ListCell<DatesDiOrdenator> name = zelde(fvf, 0);
            assertEquals(rb.getString("renametor.ui.ordenazion.KonparatorDiName.name"), name.getText());
            assertEquals(rb.getString("renametor.ui.ordenazion.KonparatorDiName.deskripzion"), name.getTooltip().getText());

            // Presses (selects) the last entry (size) and drags it onto the first: size, then name.
            ListCell<DatesDiOrdenator> size = zelde(fvf, fvf.getItems().size() - 1);
            fvf.getSelectionModel().select(size.getIndex());
            // A drop on the name cell, with the size cell as the gesture source, moves size to the
            // top.
            name.fireEvent(new DragEvent(DragEvent.DRAG_DROPPED, null, 0, 0, 0, 0, TransferMode.MOVE, size, name, null));
            assertEquals(rb.getString("renametor.ui.ordenazion.KonparatorDiSize.name"), zelde(fvf, 0).getText());
            // Row 1 now holds name, which the reverse box then flips.
            fvf.getSelectionModel().select(1);
            ((CheckBox) s.lookup("#fvfReverser")).fire();

            List<Path> l = new ArrayList<>(List.of(a, b, c));
            l.sort(KaptureatorDiDates.getInstance().getOrdenator());
            // By size c (0 bytes) comes first; a and b tie at one byte, and the reversed name puts
            // b before a.
            assertEquals(List.of(c, b, a), l);

            sinOrden.fire();
            assertTrue(tabs.isDisable());
            // Turning ordering off leaves no comparators.
            assertNull(kpo.getKomparatoresDiFvsF());
            return null;
        });
    }

    private static ListCell<DatesDiOrdenator> zelde(ListView<DatesDiOrdenator> l, int i) {
        // A cell from the list's own factory, bound to row i, so its text and tooltip are filled
        // without any layout.
        ListCell<DatesDiOrdenator> z = l.getCellFactory().call(l);
        z.updateListView(l);
        z.updateIndex(i);
        return z;
    }
}
