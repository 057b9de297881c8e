/*
 * Sets up each renaming rule through its proxy's panel controls and checks the names it produces
 * on real files in a temporary folder. A proxy is first given the FICERE type and has its panel
 * loaded on the FX thread. Its controls are then found by id and set, and only afterwards is it
 * built into an IRhule, so the built rule reflects the panel's values. renamer chains the built
 * rules for files, adds a counter as the folder rule, runs the Nameator over the folder in natural
 * path order, and returns each regular file's path relative to it, sorted as strings.
 */
package com.renvovia.urenametor.proxy.rhules;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.renvovia.io.ficeres.Tipes;
import com.renvovia.io.renamezion.Nameator;
import com.renvovia.io.sistemedificeres.konparatores.KomparatorDiFiceres;
import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;
import com.renvovia.io.sistemedificeres.renaming.transformaziones.FormateatorDatun;
import com.renvovia.urenametor.FxTestUtil;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Spinner;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each rule is built through its proxy as KaptureatorDiDates builds it and run through the
 * Nameator over three files a.txt, b.txt, c.txt (and a subfolder where needed).
 */
class ProxyDiRhulesTest {

    @TempDir
    Path dir;

    /** A fresh proxy as a drop makes it, with its panel loaded as a click loads it. */
    private static <P extends IProxyDiRhule> P proxy(P p) throws Exception {
        p.getTipes().add(Tipes.FICERE);
        // Loading the panel here puts its creation on the FX thread, before any test touches its
        // controls.
        FxTestUtil.inThreadDiFx(() -> p.getPanelDiKonfigurazion());
        return p;
    }

    private static <N extends Node> N kontrole(IProxyDiRhule p, String id) {
        // Looks up a control by id in the loaded panel; the cast is unchecked, and the result is
        // null when no node has that id.
        return (N) p.getPanelDiKonfigurazion().getRoot().lookup("#" + id);
    }

    private static IRhule konstruir(IProxyDiRhule p) throws Exception {
        // Builds with an empty transformer list, so each rule built here runs without
        // transformers.
        return FxTestUtil.inThreadDiFx(() -> p.konstruir(new ArrayList<>()));
    }

    private Path file(String name) throws Exception {
        return Files.createFile(dir.resolve(name));
    }

    /** Renames the contents of dir as FXMLController.renamer does (folders get a counter). */
    private List<String> renamer(Object... rhules) throws Exception {
        List<IRhule> fic = new ArrayList<>();
        for (Object r : rhules) {
            // Rules already built, such as the EXIF ones, go in as they are; proxies are built
            // now, on the FX thread.
            fic.add(r instanceof IRhule ? (IRhule) r : konstruir((IProxyDiRhule) r));
        }
        Nameator n = new Nameator.Konstruktor()
                .setReglesDiFiceres(fic)
                .setReglesDiDirektories(Arrays.asList(konstruir(new ProxyDiAderKontator())))
                .setOrdenator(new KomparatorDiFiceres(null, Arrays.asList(Comparator.naturalOrder()), null))
                .setMaxProf(-1)
                .konstruir();
        n.inizierProzesazion(Arrays.asList(dir));
        try (Stream<Path> s = Files.walk(dir)) {
            // Only regular files are kept, so renamed folders appear only as the prefix of their
            // files' paths.
            return s.filter(Files::isRegularFile).map(p -> dir.relativize(p).toString()).sorted().collect(Collectors.toList());
        }
    }

    private void treFiceres() throws Exception {
        file("a.txt");
        file("b.txt");
        file("c.txt");
    }

    @Test
    void kontatorInizieEtAvanze() throws Exception {
        treFiceres();
        ProxyDiAderKontator k = proxy(new ProxyDiAderKontator());
        FxTestUtil.inThreadDiFx(() -> {
            ((Spinner<Integer>) kontrole(k, "inizieDiKontator")).getValueFactory().setValue(5);
            ((Spinner<Integer>) kontrole(k, "avanzeDiKontator")).getValueFactory().setValue(2);
            return null;
        });
        // A counter starting at 5 with step 2 numbers a, b and c in name order as 5, 7 and 9; the
        // extension rule then puts .txt back.
        assertEquals(Arrays.asList("5.txt", "7.txt", "9.txt"), renamer(k, proxy(new ProxyDiAderExtension())));
    }

    @Test
    void kontatorReinizieInSubdir() throws Exception {
        file("a.txt");
        Files.createDirectory(dir.resolve("m"));
        Files.createFile(dir.resolve("m/x.txt"));
        Files.createFile(dir.resolve("m/y.txt"));
        file("z.txt");
        ProxyDiAderKontator k = proxy(new ProxyDiAderKontator());
        FxTestUtil.inThreadDiFx(() -> {
            ((CheckBox) kontrole(k, "reinizierInSubdir")).setSelected(true);
            return null;
        });
        // a.txt 0, then m/ starts again at 0, 1, and z.txt goes on with 1.
        assertEquals(Arrays.asList("0.txt", "0/0.txt", "0/1.txt", "1.txt"), renamer(k, proxy(new ProxyDiAderExtension())));
    }

    @Test
    void kontatorMitTerminazionAszenduEtDeszendu() throws Exception {
        treFiceres();
        ProxyDiAderKontatorMitTerminazion k = proxy(new ProxyDiAderKontatorMitTerminazion());
        FxTestUtil.inThreadDiFx(() -> {
            ((Spinner<Integer>) kontrole(k, "finalDiKontator")).getValueFactory().setValue(10);
            ((CheckBox) kontrole(k, "sentideAscendu")).setSelected(true);
            return null;
        });
        ProxyDiAderExtension ext = proxy(new ProxyDiAderExtension());
        // With end 10 and rising order, the three files take 8, 9 and 10; sorted as strings,
        // 10.txt comes before 8.txt.
        assertEquals(Arrays.asList("10.txt", "8.txt", "9.txt"), renamer(k, ext));
        FxTestUtil.inThreadDiFx(() -> {
            ((CheckBox) kontrole(k, "sentideAscendu")).setSelected(false);
            return null;
        });
        // 8, 9, 10 renamed again falling, in name order: 10 -> 12, 8 -> 11, 9 -> 10.
        assertEquals(Arrays.asList("10.txt", "11.txt", "12.txt"), renamer(k, ext));
    }

    @Test
    void datunFixuEtDatunDiFicere() throws Exception {
        treFiceres();
        LocalDateTime mod = LocalDateTime.of(2019, 5, 6, 7, 8);
        for (String f : new String[]{"a.txt", "b.txt", "c.txt"}) {
            // The time is set through the system default zone, the same zone in which the expected
            // 07.08 appears in the names below.
            Files.setLastModifiedTime(dir.resolve(f), FileTime.from(mod.atZone(ZoneId.systemDefault()).toInstant()));
        }
        ProxyDiAderDatun d = proxy(new ProxyDiAderDatun());
        FxTestUtil.inThreadDiFx(() -> {
            ((DatePicker) kontrole(d, "datun")).setValue(LocalDate.of(2020, 1, 2));
            ((Spinner<Integer>) kontrole(d, "hore")).getValueFactory().setValue(3);
            ((Spinner<Integer>) kontrole(d, "minute")).getValueFactory().setValue(4);
            return null;
        });
        // The file date starts on the modification date.
        assertEquals(Arrays.asList("2020-01-02 03.04 2019-05-06 07.080.txt", "2020-01-02 03.04 2019-05-06 07.081.txt", "2020-01-02 03.04 2019-05-06 07.082.txt"),
                renamer(d, texte(" "), proxy(new ProxyDiAderDatunDiFicere()), proxy(new ProxyDiAderKontator()), proxy(new ProxyDiAderExtension())));
    }

    private static ProxyDiAderTexte texte(String s) throws Exception {
        ProxyDiAderTexte t = proxy(new ProxyDiAderTexte());
        FxTestUtil.inThreadDiFx(() -> {
            ((TextField) kontrole(t, "texte")).setText(s);
            return null;
        });
        return t;
    }

    @Test
    void texteRefuzatuEtExtension() throws Exception {
        treFiceres();
        ProxyDiAderTexte t = texte("abc");
        FxTestUtil.inThreadDiFx(() -> {
            ((TextField) kontrole(t, "texte")).setText("a/b");
            return null;
        });
        // a/b is refused, so the example keeps the last accepted text, abc, and the rule renames
        // with it.
        assertEquals("abc", t.getExample());
        assertEquals(Arrays.asList("abc0.txt", "abc1.txt", "abc2.txt"), renamer(t, proxy(new ProxyDiAderKontator()), proxy(new ProxyDiAderExtension())));
    }

    @Test
    void nameDiParenteAntikuEtNovu() throws Exception {
        Files.createDirectory(dir.resolve("m.1"));
        Files.createFile(dir.resolve("m.1/x.txt"));
        ProxyDiApenderParente p = proxy(new ProxyDiApenderParente());
        ProxyDiAderKontator k = proxy(new ProxyDiAderKontator());
        // The folder m.1 becomes 0 (the folder counter); its file takes the old whole name, then the new.
        assertEquals(Arrays.asList("0/m.10"), renamer(p, k));
        FxTestUtil.inThreadDiFx(() -> {
            ((CheckBox) kontrole(p, "nameNovu")).setSelected(true);
            return null;
        });
        // The folder is already named 0 and nameNovu is now set, so the file takes the new name 0
        // plus counter 0; with no extension rule, .txt is lost in both runs.
        assertEquals(Arrays.asList("0/00"), renamer(p, k));
    }

    @Test
    void exifDatunOriginalEtAlternativu() throws Exception {
        // a.jpg gets its EXIF data from a test resource; b.txt has none.
        Files.copy(ProxyDiRhulesTest.class.getResourceAsStream("exif.jpg"), dir.resolve("a.jpg"));
        file("b.txt");
        // With its settings opened or not, the rule takes the first element, the date taken. With a
        // transformer, as KaptureatorDiDates passes the chain's konstruir results.
        ProxyDiEXIF abiertu = proxy(new ProxyDiEXIF());
        List<IRhule> exif = FxTestUtil.inThreadDiFx(() -> Arrays.asList(abiertu.konstruir(Arrays.asList(new FormateatorDatun("yyyyMMdd"))),
                new ProxyDiEXIF().konstruir(Arrays.asList(new FormateatorDatun("yyyyMMdd")))));
        // a.jpg sorts first and gets counter 0, and b.txt gets 1; b.txt has no date taken, so its
        // name starts with the separator.
        assertEquals(Arrays.asList("-1.txt", "20210203-0.jpg"), renamer(exif.get(0), texte("-"), proxy(new ProxyDiAderKontator()), proxy(new ProxyDiAderExtension())));
        // The second run renames those two in their name order.
        assertEquals(Arrays.asList("-0.txt", "20210203-1.jpg"), renamer(exif.get(1), texte("-"), proxy(new ProxyDiAderKontator()), proxy(new ProxyDiAderExtension())));
    }
}
