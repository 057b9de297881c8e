/*
 * Drives the rules pane with a JavaFX Robot on the real screen. A counter rule is dragged from the
 * available list into the file rules and clicked to show its settings. It is then dragged onto the
 * folder side to be shared, and finally removed. Screen points come from the list cells' bounds,
 * each mouse step is followed by a pause so the FX thread can handle it, and private fields are
 * read by reflection to reach the pane and the example name.
 */
package com.renvovia.urenametor.kontrolatores;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renvovia.urenametor.FxTestUtil;
import com.renvovia.urenametor.KaptureatorDiDates;
import com.renvovia.urenametor.proxy.rhules.IProxyDiRhule;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderKontatorMitTerminazion;

import javafx.geometry.Bounds;
import javafx.geometry.Point2D;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.Spinner;
import javafx.scene.control.TabPane;
import javafx.scene.control.TextField;
import javafx.scene.control.TitledPane;
import javafx.scene.input.MouseButton;
import javafx.scene.layout.Pane;
import javafx.scene.robot.Robot;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;

/**
 * The rules pane in a shown main window, driven with the mouse as a user drives it.
 */
class KontrolatorDiPanelDiRhulesTest {

    private Scene scene;
    private Robot robot;

    /**
     * Returns a point 40 pixels in from the left edge of the cell at that row, at half its height;
     * it falls back to the node itself when no such cell is laid out.
     */
    private Point2D zentre(String id, int fila) throws Exception {
        return FxTestUtil.inThreadDiFx(() -> {
            Node n = scene.lookup("#" + id).lookupAll(".list-cell").stream()
                .filter(c -> ((ListCell) c).getIndex() == fila).findFirst().orElse(scene.lookup("#" + id));
            Bounds b = n.localToScreen(n.getBoundsInLocal());
            return new Point2D(b.getMinX() + 40, b.getCenterY());
        });
    }

    /**
     * Moves the mouse, then presses when press is true, releases when it is false and only moves
     * when it is null; the pause runs off the FX thread, so events are handled in between.
     */
    private void mouse(Point2D p, Boolean press) throws Exception {
        FxTestUtil.inThreadDiFx(() -> {
            robot.mouseMove(p);
            if (press != null) {
                if (press) robot.mousePress(MouseButton.PRIMARY); else robot.mouseRelease(MouseButton.PRIMARY);
            }
            return null;
        });
        Thread.sleep(150);
    }

    /**
     * Presses on the row, moves in eight equal steps to row 0 of the target and releases there:
     * from (100, 200) to (300, 200) the steps land at x 125, 150 and so on up to 300.
     */
    private void drag(String de, int fila, String a) throws Exception {
        Point2D p = zentre(de, fila), q = zentre(a, 0);
        mouse(p, true);
        for (int i = 1; i <= 8; i++) {
            mouse(p.add(q.subtract(p).multiply(i / 8.0)), null);
        }
        mouse(q, false);
    }

    private void klik(String id) throws Exception {
        mouse(zentre(id, 0), true);
        mouse(zentre(id, 0), false);
    }

    /**
     * getDeclaredField looks only at the runtime class, so the field must be declared there and
     * not in a superclass.
     */
    private static Object feld(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    void kontatorDropatuKlikatuKonpartituEtRemovetu() throws Exception {
        Object fxmlController = FxTestUtil.kargerScene();
        robot = FxTestUtil.inThreadDiFx(() -> new Robot());
        KontrolatorDiPanelDiRhules kpr = KaptureatorDiDates.getInstance().getKprController();
        TitledPane rheglestp = (TitledPane) feld(fxmlController, "rheglestp");
        TextField example = (TextField) feld(kpr, "nameDiExanle");
        FxTestUtil.inThreadDiFx(() -> {
            // The pane is shown alone: expanding it in the window needs the documentation window.
            Node panel = rheglestp.getContent();
            // Removed from the titled pane first, since a node cannot be a child there and a
            // scene's root at once.
            rheglestp.setContent(null);
            scene = new Scene((Pane) panel);
            Stage stage = new Stage();
            stage.setScene(scene);
            stage.show();
            return null;
        });
        // Gives the stage time to show and lay out before screen points are taken.
        Thread.sleep(800);
        // Row 2 of the available file rules is the counter ending at a number.
        drag("listViewOfRules", 2, "listeDiRhulesSelektu");
        // The dropped rule is the first file rule.
        IProxyDiRhule kontator = kpr.getListeDiRhulesDiFiceres().get(0);
        assertTrue(kontator instanceof ProxyDiAderKontatorMitTerminazion);
        klik("listeDiRhulesSelektu");
        Thread.sleep(300);
        FxTestUtil.inThreadDiFx(() -> {
            // One click shows the settings, laid out and styled.
            assertTrue(scene.lookup("#finalDiKontator").getLayoutBounds().getWidth() > 0);
            ((Spinner<Integer>) scene.lookup("#finalDiKontator")).getValueFactory().setValue(10);
            ((TabPane) scene.lookup(".tab-pane")).getSelectionModel().select(1);
            return null;
        });
        // Setting the end to 10 updates the example name to 10.
        assertEquals("10", example.getText());
        Thread.sleep(300);
        // The file rule now sits last in the folder side's available list; dropped there it is shared.
        drag("listViewOfRulesDiDirektorie", 6, "listeDiRhulesSelektuDiDirektorie");
        // The same object now sits in both lists and carries both types.
        assertSame(kontator, kpr.getListeDiRhulesDiDirektories().get(0));
        assertEquals(2, kontator.getTipes().size());
        FxTestUtil.inThreadDiFx(() -> {
            ((TabPane) scene.lookup(".tab-pane")).getSelectionModel().select(0);
            return null;
        });
        Thread.sleep(300);
        FxTestUtil.inThreadDiFx(() -> {
            ListView<IProxyDiRhule> l = (ListView<IProxyDiRhule>) scene.lookup("#listeDiRhulesSelektu");
            // The file list marks the shared rule too.
            assertTrue(l.lookupAll(".ItemDiListeKonpartitu").stream().anyMatch(c -> ((ListCell) c).getItem() == kontator));
            l.getSelectionModel().select(0);
            // Removes the selected rule; the example name and the options panel empty along with
            // it.
            kpr.eliminerRhule(null);
            assertTrue(kpr.getListeDiRhulesDiFiceres().isEmpty());
            assertEquals("", example.getText());
            assertTrue(((Pane) scene.lookup("#panelDiOpzionesDiRhule")).getChildren().isEmpty());
            return null;
        });
    }
}
