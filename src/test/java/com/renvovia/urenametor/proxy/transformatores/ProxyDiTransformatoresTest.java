/*
 * Builds each transformer through its proxy, feeds the results into a rule proxy's konstruir, and
 * checks the names the Nameator gives. panel loads a proxy's configuration root on the FX thread
 * and lets the test set controls there before anything is built. rhule then calls konstruir on
 * each transformer in the given order and hands the list to the rule. renamer runs file rules
 * only, in natural path order, and returns the sorted names found directly under the folder it was
 * given.
 */
package com.renvovia.urenametor.proxy.transformatores;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.renvovia.io.renamezion.Nameator;
import com.renvovia.io.sistemedificeres.konparatores.KomparatorDiFiceres;
import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;
import com.renvovia.urenametor.FxTestUtil;
import com.renvovia.urenametor.proxy.IProxy;
import com.renvovia.urenametor.proxy.rhules.IProxyDiRhule;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderDatun;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderDatunDiFicere;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderExtension;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderKontator;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderTexte;
import com.renvovia.urenametor.proxy.rhules.ProxyDiApenderParente;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.scene.Parent;
import javafx.scene.control.DatePicker;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each transformer is built through its proxy's konstruir into the rule it goes into, as
 * KaptureatorDiDates builds them, and run by the Nameator over a folder made for the test.
 */
class ProxyDiTransformatoresTest {

    @TempDir
    Path dir;

    /** Loads p's panel as a double-click does and sets it up as the user does there. */
    private static <P extends IProxy> P panel(P p, Consumer<Parent> c) throws Exception {
        // Runs the setup on the FX thread and returns the same proxy, so it can be passed straight
        // to rhule.
        return FxTestUtil.inThreadDiFx(() -> {
            c.accept(p.getPanelDiKonfigurazion().getRoot());
            return p;
        });
    }

    private static IRhule rhule(IProxyDiRhule r, IProxyDiTransformator... ts) throws Exception {
        // Transformers are built in argument order, and that is the order in which they act on the
        // rule's text.
        return FxTestUtil.inThreadDiFx(() -> r.konstruir(Stream.of(ts).map(t -> t.konstruir()).collect(Collectors.toList())));
    }

    /** Renames the contents of root with the rules as FXMLController.renamer does. */
    private static List<String> renamer(Path root, IRhule... rhules) throws Exception {
        new Nameator.Konstruktor().setReglesDiFiceres(Arrays.asList(rhules))
                .setOrdenator(new KomparatorDiFiceres(null, Arrays.asList(Comparator.naturalOrder()), null))
                .setMaxProf(-1).konstruir().inizierProzesazion(Arrays.asList(root));
        try (Stream<Path> s = Files.list(root)) {
            // Only the direct entries of root are listed, by file name, so in the folder tests
            // root itself is not among them.
            return s.map(p -> p.getFileName().toString()).sorted().collect(Collectors.toList());
        }
    }

    /** The counter that tells the names apart, which the Nameator requires. */
    private static IRhule kontator() throws Exception {
        return rhule(new ProxyDiAderKontator());
    }

    private static ProxyDiFormatetorDiDatun yyyyMMdd() throws Exception {
        // Sets the pattern field so the date renders as year, month and day with no separators.
        return panel(new ProxyDiFormatetorDiDatun(), p -> ((TextField) p.lookup("#pattern")).setText("yyyyMMdd"));
    }

    @Test
    void formatetorDiDatunInDatunFixuEtDatunDiFicere() throws Exception {
        Path a = Files.createFile(dir.resolve("a.txt"));
        Files.setLastModifiedTime(a, FileTime.from(LocalDateTime.of(2019, 5, 6, 7, 8).atZone(ZoneId.systemDefault()).toInstant()));
        ProxyDiAderDatun datun = panel(new ProxyDiAderDatun(), p -> ((DatePicker) p.lookup("#datun")).setValue(LocalDate.of(2020, 1, 2)));
        // The fixed date 2020-01-02 gives 20200102, the modification date gives 20190506, and the
        // counter adds 0; the pattern leaves out the time, and with no extension rule .txt is
        // dropped.
        assertEquals(List.of("20200102201905060"), renamer(dir, rhule(datun, yyyyMMdd()), rhule(new ProxyDiAderDatunDiFicere(), yyyyMMdd()), kontator()));
    }

    @Test
    void kapitalizazionDiTexteEtNameDiParente() throws Exception {
        Path album = Files.createDirectory(dir.resolve("Album"));
        Files.createFile(album.resolve("x.txt"));
        ProxyDiKapitalizazion minuskules = panel(new ProxyDiKapitalizazion(), p -> ((RadioButton) p.lookup("#minuskules")).setSelected(true));
        ProxyDiAderTexte texte = panel(new ProxyDiAderTexte(), p -> ((TextField) p.lookup("#texte")).setText("abc"));
        // The default capitalization turns abc into ABC, while the one set to minuskules turns the
        // parent name Album into album; the counter then adds 0.
        assertEquals(List.of("ABCalbum0"), renamer(album, rhule(texte, new ProxyDiKapitalizazion()), rhule(new ProxyDiApenderParente(), minuskules), kontator()));
    }

    @Test
    void prependerZeroInKontatorDiDozeFiceres() throws Exception {
        // Twelve files give counters 0 to 11, so the highest one has two digits.
        for (int i = 1; i <= 12; i++) {
            Files.createFile(dir.resolve("f" + i + ".txt"));
        }
        // Every counter is padded to two digits, so the string order of the results matches their
        // numeric order.
        assertEquals(List.of("00.txt", "01.txt", "02.txt", "03.txt", "04.txt", "05.txt", "06.txt", "07.txt", "08.txt", "09.txt", "10.txt", "11.txt"),
                renamer(dir, rhule(new ProxyDiAderKontator(), new ProxyPrependerZeroInNumerator()), rhule(new ProxyDiAderExtension())));
    }

    @Test
    void formatetorPerRegExEtDespuesKapitalizazion() throws Exception {
        Path album = Files.createDirectory(dir.resolve("My Album"));
        Files.createFile(album.resolve("p.txt"));
        // The Java literal holds the regex \s, any whitespace character, and each match is
        // replaced by an underscore.
        ProxyDiFormatetorPerRegEx regex = panel(new ProxyDiFormatetorPerRegEx(), p -> {
            ((TextField) p.lookup("#regex")).setText("\\s");
            ((TextField) p.lookup("#rhemplazo")).setText("_");
        });
        // The second transformer works on the text that the first made.
        assertEquals(List.of("MY_ALBUM0"), renamer(album, rhule(new ProxyDiApenderParente(), regex, new ProxyDiKapitalizazion()), kontator()));
    }
}
