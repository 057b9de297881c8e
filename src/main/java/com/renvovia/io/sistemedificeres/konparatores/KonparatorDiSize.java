/*
 * Compares paths by their size in bytes from Files.size, with smaller sizes first, and returns
 * that comparator to the base class.
 */
package com.renvovia.io.sistemedificeres.konparatores;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;

/**
 * Orders by size, smallest first.
 */
public class KonparatorDiSize extends KonparatorBase {

    @Override
    protected Comparator<Path> getKonparator() {
        return Comparator.comparingLong(KonparatorDiSize::getSize);
    }

    private static long getSize(Path p) {
        try {
            return Files.size(p);
        } catch (IOException ex) {
            // Files.size throws a checked IOException, for example for a missing file, and a
            // Comparator cannot declare that, so it is rethrown unchecked.
            throw new UncheckedIOException(ex);
        }
    }
}
