/*
 * Checks that KomparatorDiFiceres chains comparators by kind of path: one list orders directories,
 * one orders files, a third decides between the two kinds, and a comparator built from nulls must
 * not disturb a list that is already sorted.
 */
package com.renvovia.io.sistemedificeres.konparatores;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

class KomparatorDiFiceresTest {

    @Test
    void eskolerListePerTipesDiPathsEtEnkadenerLa(@TempDir Path t) throws Exception {
        Path a = Files.createFile(t.resolve("a.txt"));
        Path b = Files.createFile(t.resolve("b.md"));
        Path c = Files.createFile(t.resolve("c.md"));
        Path d = Files.createDirectory(t.resolve("d"));
        Path e = Files.createDirectory(t.resolve("e"));
        KonparatorDiName name = new KonparatorDiName();
        // The first list holds the name comparator in the form given by getDefinizionDiKonparator
        // with the flag true; the second sorts by extension and then by name.
        KomparatorDiFiceres k = new KomparatorDiFiceres(
                List.of(name.getKonparatorSelekzionatu(name.getDefinizionDiKonparator(), true)),
                List.of(new KonparatorDiExtension().getKonparatorSelekzionatu(null, false), name.getKonparatorSelekzionatu(null, false)),
                List.of(new KonparatorDiDirektorieFirst().getKonparatorSelekzionatu(null, false)));

        List<Path> l = new ArrayList<>(List.of(a, b, c, d, e));
        l.sort(k);
        // Directories come first, e before d, then files: b.md and c.md come before a.txt by
        // extension, and b comes before c by name.
        assertEquals(List.of(e, d, b, c, a), l);

        l.sort(new KomparatorDiFiceres(null, null, null));
        assertEquals(List.of(e, d, b, c, a), l);
    }
}
