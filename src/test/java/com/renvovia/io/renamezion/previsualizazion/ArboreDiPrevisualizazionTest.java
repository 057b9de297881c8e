/*
 * Checks that the preview tree predicts the rename. The test builds the preview on the FX thread,
 * polls until the tree has a root, and collects the new path of every node. It then confirms the
 * disk is still unchanged, runs the real rename, and compares the collected list with the folder's
 * actual tree. Starting the counter at 1 means each file wants a name that another file still
 * holds.
 */
package com.renvovia.io.renamezion.previsualizazion;

import com.renvovia.io.ficeres.Tipes;
import com.renvovia.io.renamezion.NameatorTest;
import com.renvovia.urenametor.FxTestUtil;
import com.renvovia.urenametor.KaptureatorDiDates;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderExtension;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderKontator;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javafx.scene.control.Spinner;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

class ArboreDiPrevisualizazionTest {

    /** The paths the tree shows after the rename, below the selected folder. */
    private static void nameNovu(TreeItem<InformazionDiPrevisualizazion> item, String prefix, List<String> dev) {
        for (TreeItem<InformazionDiPrevisualizazion> h : item.getChildren()) {
            String s = h.getValue().toString();
            // A node's text is either "old → new" or a bare name. Skipping the arrow and its two
            // spaces turns "0.txt → 1.txt" into "1.txt", and a bare name is kept whole.
            String p = prefix + s.substring(s.indexOf(" \u2192 ") < 0 ? 0 : s.indexOf(" \u2192 ") + 3);
            dev.add(p);
            // The children are prefixed with this node's new name and "/", which gives paths in
            // the same form as NameatorTest.arbore.
            nameNovu(h, p + "/", dev);
        }
    }

    @Test
    @Timeout(60)
    void previsualizazionDaLosNamesDiLaRhenameazion(@TempDir Path t) throws Exception {
        for (String f : new String[]{"0.txt", "1.txt", "2.txt", "sub/0.txt"}) {
            Files.createDirectories(t.resolve(f).getParent());
            Files.createFile(t.resolve(f));
        }
        FxTestUtil.kargerScene();
        NameatorTest.selekzionar(t);
        // Starting at 1, each file wants a name that another still holds.
        ProxyDiAderKontator k = NameatorTest.rhule(new ProxyDiAderKontator(), Tipes.FICERE);
        NameatorTest.rhule(new ProxyDiAderExtension(), Tipes.FICERE);
        FxTestUtil.inThreadDiFx(() -> {
            ((Spinner<Integer>) k.getPanelDiKonfigurazion().getRoot().lookup("#inizieDiKontator")).getValueFactory().setValue(1);
            return null;
        });
        List<String> antes = NameatorTest.arbore(t);
        TreeView<InformazionDiPrevisualizazion> tree = new TreeView<>();
        FxTestUtil.inThreadDiFx(() -> {
            // The root may be set after this call returns, so the loop below polls every 50 ms,
            // and @Timeout(60) bounds the wait.
            new ArboreDiPrevisualizazion(tree, null).createrPrevisualizazion(KaptureatorDiDates.getInstance());
            return null;
        });
        while (FxTestUtil.inThreadDiFx(tree::getRoot) == null) {
            Thread.sleep(50);
        }
        List<String> previsualizazion = new ArrayList<>();
        FxTestUtil.inThreadDiFx(() -> {
            // The root's first child is taken to be the selected folder t, so only the paths below
            // it are collected.
            nameNovu(tree.getRoot().getChildren().get(0), "", previsualizazion);
            return null;
        });
        // Natural string order, the same order arbore returns.
        previsualizazion.sort(null);
        // Building the preview renamed nothing on disk.
        assertEquals(antes, NameatorTest.arbore(t));

        NameatorTest.renamer();
        assertEquals(NameatorTest.arbore(t), previsualizazion);
    }
}
