package com.renvovia.urenametor.kontrolatores;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.renvovia.urenametor.FxTestUtil;
import com.renvovia.urenametor.KaptureatorDiDates;
import com.renvovia.urenametor.proxy.rhules.IProxyDiRhule;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderKontator;
import com.renvovia.urenametor.proxy.transformatores.IProxyDiTransformator;
import com.renvovia.urenametor.proxy.transformatores.ProxyDiKapitalizazion;

import java.lang.reflect.Field;
import java.nio.file.Path;

import javafx.scene.control.ListView;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class KontrolatorDiPanelDiTransformatoresTest {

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
            liste(kdd.getKpsController(), "listeDiFiceres").getItems().add(d);
            IProxyDiRhule kontator = new ProxyDiAderKontator();
            kdd.getKprController().getListeDiRhulesDiFiceres().add(kontator);
            KontrolatorDiPanelDiTransformatores kpt = kdd.getKptController();
            // The user selects the rule and drops Kapitalizazion on its chain, as onDragDropped adds it.
            liste(kpt, "listeDiRhulesSelektu").getSelectionModel().select(kontator);
            ListView<IProxyDiTransformator> kadene = liste(kpt, "listeDiTransformatoresSelektu");
            kadene.getItems().add((IProxyDiTransformator) new ProxyDiKapitalizazion().getNewInstance());
            assertArrayEquals(new String[]{"urenametor.core.dialoges.err.transformatoresInvalidu.titule",
                "urenametor.core.dialoges.err.transformatoresInvalidu.texte"}, kdd.verifizierKondiziones());
            kadene.getSelectionModel().select(0);
            kpt.eliminerRhule();
            assertNull(kdd.verifizierKondiziones());
            return null;
        });
    }
}
