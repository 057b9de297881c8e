/*
 * Drives the file selection pane the way a file manager drag does, checks what lands in its list,
 * and then removes a selected entry. The pane's controller comes from the KaptureatorDiDates
 * singleton after FxTestUtil.kargerScene has loaded the scene, and every step runs inside
 * FxTestUtil.inThreadDiFx. The private ListView is reached by reflection so that events can be
 * fired on it directly.
 */
package com.renvovia.urenametor.kontrolatores;

import com.renvovia.urenametor.FxTestUtil;
import com.renvovia.urenametor.KaptureatorDiDates;
import com.sun.javafx.scene.input.DragboardHelper;
import com.sun.javafx.tk.TKClipboard;
import com.sun.javafx.tk.Toolkit;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.EnumSet;
import java.util.List;

import javafx.scene.control.ListView;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.TransferMode;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

class KontrolatorDiPanelDiSelekzionTest {

    @Test
    void dropAderKadaFicereUnaVezEtEliminerRemoveSelektu(@TempDir Path d) throws Exception {
        Path a = Files.createFile(d.resolve("a.txt"));
        Path b = Files.createDirectory(d.resolve("b"));
        FxTestUtil.kargerScene();
        FxTestUtil.inThreadDiFx(() -> {
            KontrolatorDiPanelDiSelekzion kps = KaptureatorDiDates.getInstance().getKpsController();
            Field f = KontrolatorDiPanelDiSelekzion.class.getDeclaredField("listeDiFiceres");
            f.setAccessible(true);
            ListView<Path> l = (ListView<Path>) f.get(kps);
            // A local clipboard as a file manager's dragboard, offering every transfer mode.
            TKClipboard local = Toolkit.getToolkit().createLocalClipboard();
            // Every method call except getTransferModes is forwarded to the local clipboard, so
            // the content set below is stored there and read back by the drop handler.
            Dragboard db = DragboardHelper.createDragboard((TKClipboard) Proxy.newProxyInstance(TKClipboard.class.getClassLoader(),
                    new Class<?>[]{TKClipboard.class}, (o, m, args) -> m.getName().equals("getTransferModes")
                            ? EnumSet.allOf(TransferMode.class) : m.invoke(local, args)));
            ClipboardContent c = new ClipboardContent();
            c.putFiles(List.of(a.toFile(), b.toFile(), a.toFile()));
            db.setContent(c);
            // The handlers the FXML binds on the list, in the order a drag from a file manager fires them.
            for (javafx.event.EventType<DragEvent> t : List.of(DragEvent.DRAG_ENTERED, DragEvent.DRAG_OVER, DragEvent.DRAG_DROPPED)) {
                // All three events share the one dragboard, so DRAG_DROPPED sees the files set
                // above; gesture source, target and pick result stay null because no node started
                // the drag.
                l.fireEvent(new DragEvent(t, db, 0, 0, 0, 0, TransferMode.COPY, null, null, null));
            }
            // The file a, dropped twice, is listed once, and first-drop order is kept, with the
            // folder b accepted alongside it.
            assertEquals(List.of(a, b), kps.getListeDiFiceres());

            l.getSelectionModel().select(a);
            // The event argument is null here; the remover goes by the list's selection, which is
            // a.
            kps.removerElementeDiLIsteDiFiceres(null);
            assertEquals(List.of(b), kps.getListeDiFiceres());
            return null;
        });
    }
}
