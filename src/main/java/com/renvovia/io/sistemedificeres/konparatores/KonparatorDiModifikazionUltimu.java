/*
 * Compares paths by their last-modified time, read from the file system, so earlier times sort
 * first. The comparator is handed to the base class through getKonparator.
 */
package com.renvovia.io.sistemedificeres.konparatores;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.Comparator;

/**
 * Orders by the last modification date, oldest first.
 */
public class KonparatorDiModifikazionUltimu extends KonparatorBase {

    @Override
    protected Comparator<Path> getKonparator() {
        return Comparator.comparing(KonparatorDiModifikazionUltimu::getModifikazion);
    }

    private static FileTime getModifikazion(Path p) {
        try {
            return Files.getLastModifiedTime(p);
        } catch (IOException ex) {
            // A Comparator cannot throw a checked exception, so a failed read is wrapped and
            // propagates out of the comparison.
            throw new UncheckedIOException(ex);
        }
    }
}
