/*
 * Runs rename jobs through the loaded window. The helpers add rule proxies to the file or folder
 * rule lists on the FX thread, drop paths onto the selection list with a synthetic DragEvent, and
 * build a Nameator from the current KaptureatorDiDates settings. Each test calls
 * FxTestUtil.kargerScene before it touches that state, then compares the sorted relative paths of
 * a temporary folder with the expected names. Some tests build a Nameator straight from
 * konstruir'd rules so they can set the order and depth themselves.
 */
package com.renvovia.io.renamezion;

import com.renvovia.io.ficeres.Tipes;
import com.renvovia.io.sistemedificeres.konparatores.KomparatorDiFiceres;
import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;
import com.renvovia.urenametor.FXMLController;
import com.renvovia.urenametor.FXMLControllerTest;
import com.renvovia.urenametor.FxTestUtil;
import com.renvovia.urenametor.KaptureatorDiDates;
import com.renvovia.urenametor.proxy.rhules.IProxyDiRhule;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderExtension;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderKontator;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderKontatorMitTerminazion;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderTexte;
import com.sun.javafx.scene.input.DragboardHelper;
import com.sun.javafx.tk.Toolkit;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.scene.control.CheckBox;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Spinner;
import javafx.scene.control.TextField;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.TransferMode;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

/**
 * The rename job through the loaded window: entries and rule proxies go into the panes' lists as
 * their handlers put them, and the Nameator is built from KaptureatorDiDates as
 * FXMLController.konpleterRenamezion builds it.
 */
public class NameatorTest {

    /** Adds p to the rule list of tipe as a drop does; a proxy already in the other list is shared. */
    public static <P extends IProxyDiRhule> P rhule(P p, Tipes tipe) throws Exception {
        // inThreadDiFx runs the lambda on the FX thread and returns its result to the caller.
        return FxTestUtil.inThreadDiFx(() -> {
            // The type is added to the proxy's own types, so adding the same proxy again under the
            // other type leaves it in both lists, as the shared counter further down does.
            p.getTipes().add(tipe);
            // Loads the panel so the lookups by id that callers make on its root find the
            // controls.
            p.getPanelDiKonfigurazion();
            KaptureatorDiDates kdd = KaptureatorDiDates.getInstance();
            (tipe == Tipes.FICERE ? kdd.getKprController().getListeDiRhulesDiFiceres() : kdd.getKprController().getListeDiRhulesDiDirektories()).add(p);
            return p;
        });
    }

    public static ProxyDiAderTexte texte(String s, Tipes tipe) throws Exception {
        ProxyDiAderTexte t = rhule(new ProxyDiAderTexte(), tipe);
        FxTestUtil.inThreadDiFx(() -> {
            ((TextField) t.getPanelDiKonfigurazion().getRoot().lookup("#texte")).setText(s);
            return null;
        });
        return t;
    }

    /** Drops ps on the selection list. */
    public static void selekzionar(Path... ps) throws Exception {
        FxTestUtil.inThreadDiFx(() -> {
            // Dragboard has no public constructor, so the test builds one over a local clipboard
            // using JavaFX internals.
            Dragboard db = DragboardHelper.createDragboard(Toolkit.getToolkit().createLocalClipboard());
            ClipboardContent c = new ClipboardContent();
            c.putFiles(Stream.of(ps).map(Path::toFile).collect(Collectors.toList()));
            db.setContent(c);
            // The drop event goes straight to the handler, with zero coordinates and no gesture
            // source or target.
            KaptureatorDiDates.getInstance().getKpsController().ficeresInListeDiFiceres(
                    new DragEvent(DragEvent.DRAG_DROPPED, db, 0, 0, 0, 0, TransferMode.COPY, null, null, null));
            return null;
        });
    }

    /** What FXMLController.konpleterRenamezion does, without its Done alert. */
    public static void renamer() throws Exception {
        KaptureatorDiDates kdd = KaptureatorDiDates.getInstance();
        // The settings are read on the FX thread, but the rename itself runs on the test thread.
        Nameator n = FxTestUtil.inThreadDiFx(() -> new Nameator.Konstruktor()
                .setReglesDiDirektories(kdd.getReglesDiDirektories())
                .setReglesDiFiceres(kdd.getReglesDiFiceres())
                .setOrdenator(kdd.getOrdenator())
                .setFilterator(kdd.getFilterator())
                .setRenombrarRaiz(kdd.isRenombrarRaiz())
                .setMaxProf(kdd.getMaxProf())
                .konstruir());
        // A copy of the selection list is handed over, so the rename iterates a snapshot rather
        // than the live list.
        n.inizierProzesazion(FxTestUtil.inThreadDiFx(() -> new ArrayList<>(kdd.getListeDiFiceres())));
    }

    public static List<String> arbore(Path t) throws Exception {
        try (Stream<Path> s = Files.walk(t)) {
            // The root itself is left out. Plain string sorting puts "sub" before "sub/d.txt" and
            // "10.txt" before "8.txt".
            return s.filter(p -> !p.equals(t)).map(p -> t.relativize(p).toString()).sorted().collect(Collectors.toList());
        }
    }

    /** The names with their numbers as #, and how many distinct numbers they hold. */
    private static String forme(Path t) throws Exception {
        List<String> l = arbore(t);
        // Collects all digits of each last path element: "f_3.txt" gives "3", and "sub" gives "",
        // which is dropped. The distinct count then shows whether any number repeats.
        long numeres = l.stream().map(p -> Path.of(p).getFileName().toString().replaceAll("\\D", "")).filter(n -> !n.isEmpty()).distinct().count();
        // Each run of digits becomes "#" and the list is sorted again, so "sub/f_4.txt" becomes
        // "sub/f_#.txt". The count is appended after a space.
        return l.stream().map(p -> p.replaceAll("\\d+", "#")).sorted().collect(Collectors.toList()) + " " + numeres;
    }

    @Test
    void renamerFiceresEtDespuesDirektories(@TempDir Path t) throws Exception {
        for (String f : new String[]{"a.txt", "b.txt", "c.jpg", "sub/d.txt", "sub/e.txt"}) {
            Files.createDirectories(t.resolve(f).getParent());
            Files.createFile(t.resolve(f));
        }
        FxTestUtil.kargerScene();
        selekzionar(t);
        ProxyDiAderTexte texte = texte("f_", Tipes.FICERE);
        ProxyDiAderKontator kontator = rhule(new ProxyDiAderKontator(), Tipes.FICERE);
        rhule(new ProxyDiAderExtension(), Tipes.FICERE);
        // Files only: the empty folder list needs no differentiator.
        assertNull(FxTestUtil.inThreadDiFx(() -> KaptureatorDiDates.getInstance().verifizierKondiziones()));
        renamer();
        // The five files got five different numbers, and "sub" kept its name because no folder
        // rule was present yet.
        assertEquals("[f_#.jpg, f_#.txt, f_#.txt, sub, sub/f_#.txt, sub/f_#.txt] 5", forme(t));

        // A changed setting is read at the next rename; the counter shared with the folder list
        // keeps its place in both lists.
        FxTestUtil.inThreadDiFx(() -> {
            ((TextField) texte.getPanelDiKonfigurazion().getRoot().lookup("#texte")).setText("g_");
            return null;
        });
        texte("d_", Tipes.DIREKTORIE);
        // The same counter proxy now sits in both lists.
        rhule(kontator, Tipes.DIREKTORIE);
        renamer();
        // Six distinct numbers: the five files plus the folder, which draws from the same counter
        // sequence without repeating any number.
        assertEquals("[d_#, d_#/g_#.txt, d_#/g_#.txt, g_#.jpg, g_#.txt, g_#.txt] 6", forme(t));
    }

    @Test
    void kondizionesSinRhulesOSinDiferenziator(@TempDir Path t) throws Exception {
        FxTestUtil.kargerScene();
        selekzionar(t);
        KaptureatorDiDates kdd = KaptureatorDiDates.getInstance();
        assertArrayEquals(new String[]{"urenametor.core.dialoges.err.sinRhules.titule", "urenametor.core.dialoges.err.sinRhules.texte"},
                FxTestUtil.inThreadDiFx(kdd::verifizierKondiziones));
        texte("d_", Tipes.DIREKTORIE);
        // A folder rule that only adds text gives the sinDiferenziator keys.
        assertArrayEquals(new String[]{"urenametor.core.dialoges.err.sinDiferenziator.titule", "urenametor.core.dialoges.err.sinDiferenziator.texte"},
                FxTestUtil.inThreadDiFx(kdd::verifizierKondiziones));
    }

    @Test
    void kolisionesSeResolven(@TempDir Path t) throws Exception {
        Files.createFile(t.resolve("0.txt"));
        Files.createFile(t.resolve("1.txt"));
        FxTestUtil.kargerScene();
        ProxyDiAderKontator k = rhule(new ProxyDiAderKontator(), Tipes.FICERE);
        FxTestUtil.inThreadDiFx(() -> {
            ((Spinner<Integer>) k.getPanelDiKonfigurazion().getRoot().lookup("#inizieDiKontator")).getValueFactory().setValue(1);
            ((Spinner<Integer>) k.getPanelDiKonfigurazion().getRoot().lookup("#avanzeDiKontator")).getValueFactory().setValue(-1);
            return null;
        });
        List<IRhule> rhules = FxTestUtil.inThreadDiFx(() -> Arrays.asList(k.konstruir(new ArrayList<>()), new ProxyDiAderExtension().konstruir(new ArrayList<>())));
        // In name order 0.txt wants 1.txt, still taken, and 1.txt wants 0.txt: both swap.
        Nameator n = new Nameator.Konstruktor().setReglesDiFiceres(rhules)
                .setOrdenator(new KomparatorDiFiceres(null, Arrays.asList(Comparator.naturalOrder()), null))
                .setMaxProf(-1).konstruir();
        Path t0 = t.resolve("0.txt");
        // Gives 0.txt some content, so the check below proves the file itself moved to 1.txt, not
        // just a name.
        Files.writeString(t0, "zero");
        n.inizierProzesazion(Arrays.asList(t));
        assertEquals(Arrays.asList("0.txt", "1.txt"), arbore(t));
        assertEquals("zero", Files.readString(t.resolve("1.txt")));

        // Two renamed roots that want the same name: the second takes a free variant of it.
        n = new Nameator.Konstruktor().setReglesDiFiceres(rhules).setRenombrarRaiz(true).setMaxProf(-1).konstruir();
        n.inizierProzesazion(Arrays.asList(t.resolve("0.txt"), t.resolve("1.txt")));
        // The variant found for the second root adds "_1" before the extension.
        assertEquals(Arrays.asList("1.txt", "1_1.txt"), arbore(t));
    }

    @Test
    void erhorLleguaAlRenamerEtKolisionesSeResolven(@TempDir Path t) throws Exception {
        Files.createFile(t.resolve("0.txt"));
        Files.createFile(t.resolve("1.txt"));
        Files.createDirectory(t.resolve("sub"));
        FXMLController c = FxTestUtil.kargerScene();
        selekzionar(t);
        ProxyDiAderKontator k = rhule(new ProxyDiAderKontator(), Tipes.FICERE);
        rhule(new ProxyDiAderExtension(), Tipes.FICERE);
        // By name, 0.txt waits under ### for 1.txt; then the folder's new name is too long for
        // the file system.
        texte("d".repeat(300), Tipes.DIREKTORIE);
        rhule(k, Tipes.DIREKTORIE);
        FxTestUtil.inThreadDiFx(() -> {
            ((Spinner<Integer>) k.getPanelDiKonfigurazion().getRoot().lookup("#inizieDiKontator")).getValueFactory().setValue(1);
            ((RadioButton) FXMLControllerTest.kontrole(c, "#ordenazion")).setSelected(true);
            return null;
        });
        assertThrows(IOException.class, NameatorTest::renamer);
        // The two files finished as 1.txt and 2.txt, with no temporary name left behind, while the
        // folder whose rename failed kept the name "sub".
        assertEquals(Arrays.asList("1.txt", "2.txt", "sub"), arbore(t));
    }

    @Test
    void kontatorMitTerminazionKontaLoQueSeProzesaInNivele0(@TempDir Path t) throws Exception {
        for (String f : new String[]{"a.txt", "b.txt", "c.txt", "sub/d.txt"}) {
            Files.createDirectories(t.resolve(f).getParent());
            Files.createFile(t.resolve(f));
        }
        FxTestUtil.kargerScene();
        ProxyDiAderKontatorMitTerminazion k = rhule(new ProxyDiAderKontatorMitTerminazion(), Tipes.FICERE);
        FxTestUtil.inThreadDiFx(() -> {
            ((Spinner<Integer>) k.getPanelDiKonfigurazion().getRoot().lookup("#finalDiKontator")).getValueFactory().setValue(10);
            ((CheckBox) k.getPanelDiKonfigurazion().getRoot().lookup("#sentideAscendu")).setSelected(true);
            return null;
        });
        List<IRhule> rhules = FxTestUtil.inThreadDiFx(() -> Arrays.asList(k.konstruir(new ArrayList<>()), new ProxyDiAderExtension().konstruir(new ArrayList<>())));
        // Level 0 renames the three files of t, so the statistics count those three.
        new Nameator.Konstruktor().setReglesDiFiceres(rhules)
                .setOrdenator(new KomparatorDiFiceres(null, Arrays.asList(Comparator.naturalOrder()), null))
                .setMaxProf(0).konstruir().inizierProzesazion(Arrays.asList(t));
        // sub/d.txt is untouched because setMaxProf(0) stops at the first level.
        assertEquals(Arrays.asList("10.txt", "8.txt", "9.txt", "sub", "sub/d.txt"), arbore(t));
    }

    @Test
    void kontatorDiDirektorieReinizieInSubdir(@TempDir Path t) throws Exception {
        Files.createDirectories(t.resolve("a/m"));
        Files.createDirectories(t.resolve("a/n"));
        FxTestUtil.kargerScene();
        selekzionar(t);
        texte("d_", Tipes.DIREKTORIE);
        ProxyDiAderKontator k = rhule(new ProxyDiAderKontator(), Tipes.DIREKTORIE);
        FxTestUtil.inThreadDiFx(() -> {
            ((CheckBox) k.getPanelDiKonfigurazion().getRoot().lookup("#reinizierInSubdir")).setSelected(true);
            return null;
        });
        renamer();
        // A folder is numbered in its parent's sequence; what is inside it starts again.
        assertEquals(Arrays.asList("d_0", "d_0/d_0", "d_0/d_1"), arbore(t));
    }
}
