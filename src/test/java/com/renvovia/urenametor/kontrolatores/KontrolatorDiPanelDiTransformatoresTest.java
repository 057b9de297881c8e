/*
 * Exercises the transformers pane controller against the other panes held by the
 * KaptureatorDiDates singleton. Files go into the selection pane, rules into the rules pane, and
 * transformer chains are attached to the rule selected in this pane. verifizierKondiziones is then
 * read back: it returns null when the setup passes, and a title key and text key pair when a chain
 * does not suit its rule. Private lists are reached through the liste helper, and every step runs
 * on the FX thread after kargerScene has loaded the scene.
 */
package com.renvovia.urenametor.kontrolatores;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.renvovia.io.sistemedificeres.exif.DisponibluEXIFElementes;
import com.renvovia.urenametor.FxTestUtil;
import com.renvovia.urenametor.KaptureatorDiDates;
import com.renvovia.urenametor.proxy.rhules.IProxyDiRhule;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderKontator;
import com.renvovia.urenametor.proxy.rhules.ProxyDiEXIF;
import com.renvovia.urenametor.proxy.transformatores.IProxyDiTransformator;
import com.renvovia.urenametor.proxy.transformatores.ProxyDiFormatetorDiDatun;
import com.renvovia.urenametor.proxy.transformatores.ProxyDiKapitalizazion;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.Set;

import javafx.scene.control.ChoiceBox;
import javafx.scene.control.ListView;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KontrolatorDiPanelDiTransformatoresTest {

    /**
     * Reads a private field by its declared name from the controller's own class; the generic cast
     * is unchecked, so a wrong element type shows only when an element is used.
     */
    private static <T> ListView<T> liste(Object kontrolator, String id) throws Exception {
        Field f = kontrolator.getClass().getDeclaredField(id);
        f.setAccessible(true);
        return (ListView<T>) f.get(kontrolator);
    }

    @Test
    void kapitalizazionPrimuInKontatorEsInvaliduFinRemoverLo(@TempDir Path d) throws Exception {
        FxTestUtil.kargerScene();
        FxTestUtil.inThreadDiFx(() -> {
            KaptureatorDiDates kdd = KaptureatorDiDates.getInstance();
            // With a file listed and a counter rule present, the final null result shows those two
            // are enough for the check once the chain is valid.
            liste(kdd.getKpsController(), "listeDiFiceres").getItems().add(d);
            IProxyDiRhule kontator = new ProxyDiAderKontator();
            kdd.getKprController().getListeDiRhulesDiFiceres().add(kontator);
            KontrolatorDiPanelDiTransformatores kpt = kdd.getKptController();
            // The user selects the rule and drops Kapitalizazion on its chain, as onDragDropped adds it.
            liste(kpt, "listeDiRhulesSelektu").getSelectionModel().select(kontator);
            ListView<IProxyDiTransformator> kadene = liste(kpt, "listeDiTransformatoresSelektu");
            // Capitalization on a counter rule is the mismatch that the check below reports as
            // invalid transformers.
            kadene.getItems().add((IProxyDiTransformator) new ProxyDiKapitalizazion().getNewInstance());
            assertArrayEquals(new String[]{"urenametor.core.dialoges.err.transformatoresInvalidu.titule",
                "urenametor.core.dialoges.err.transformatoresInvalidu.texte"}, kdd.verifizierKondiziones());
            kadene.getSelectionModel().select(0);
            // Removes the chain's selected entry, index 0, which leaves the counter with no
            // transformer, a state the check accepts.
            kpt.eliminerTransformator();
            assertNull(kdd.verifizierKondiziones());
            return null;
        });
    }

    @Test
    void kanbieDiTipeDiRhuleVerifikaSuTransformatores(@TempDir Path d) throws Exception {
        FxTestUtil.kargerScene();
        FxTestUtil.inThreadDiFx(() -> {
            KaptureatorDiDates kdd = KaptureatorDiDates.getInstance();
            liste(kdd.getKpsController(), "listeDiFiceres").getItems().add(d);
            ProxyDiEXIF exif = new ProxyDiEXIF();
            // Dropped as onDragDropped drops it, observed by the rules pane.
            exif.addObserver(kdd.getKprController());
            kdd.getKprController().getListeDiRhulesDiFiceres().add(exif);
            KontrolatorDiPanelDiTransformatores kpt = kdd.getKptController();
            liste(kpt, "listeDiRhulesSelektu").getSelectionModel().select(exif);
            liste(kpt, "listeDiTransformatoresSelektu").getItems().add((IProxyDiTransformator) new ProxyDiFormatetorDiDatun().getNewInstance());
            // With the EXIF rule's default element the date format is accepted, so the error below
            // comes only from the element change.
            assertNull(kdd.verifizierKondiziones());
            // The date taken becomes a number, which the date format does not take.
            ((ChoiceBox<DisponibluEXIFElementes>) exif.getPanelDiKonfigurazion().getRoot().lookup("#exifElementes")).setValue(DisponibluEXIFElementes.ISO);
            assertArrayEquals(new String[]{"urenametor.core.dialoges.err.transformatoresInvalidu.titule",
                "urenametor.core.dialoges.err.transformatoresInvalidu.texte"}, kdd.verifizierKondiziones());
            return null;
        });
    }

    @Test
    void rhulesRemovetuInUnaVezPerdenSusListes() throws Exception {
        FxTestUtil.kargerScene();
        FxTestUtil.inThreadDiFx(() -> {
            KontrolatorDiPanelDiTransformatores kpt = KaptureatorDiDates.getInstance().getKptController();
            IProxyDiRhule a = new ProxyDiAderKontator(), b = new ProxyDiAderKontator(), c = new ProxyDiAderKontator();
            // The map from getTransformatoresDiRhules must drop the key of each removed rule,
            // across every part of the change, so only b is left.
            kpt.getListeDiRhules().addAll(a, b, c);
            // Two rules that are not side by side leave in one change of two parts.
            kpt.getListeDiRhules().removeAll(a, c);
            assertEquals(Set.of(b), kpt.getTransformatoresDiRhules().keySet());
            return null;
        });
    }
}
