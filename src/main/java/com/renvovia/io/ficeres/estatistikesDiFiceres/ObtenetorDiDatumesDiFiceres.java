/*
 * Keeps the earliest and the latest modification time of the paths it is fed; each accept reads
 * the time from disk and widens the range held in one Datumes object, which getDates returns live.
 * Two instances are equal whenever their classes match.
 */
package com.renvovia.io.ficeres.estatistikesDiFiceres;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

/**
 * Keeps the earliest and the latest modification date of the elements that it is fed.
 */
public class ObtenetorDiDatumesDiFiceres implements IKonsumeatorDiEstadistike {

    private final Datumes datumes = new Datumes();

    @Override
    public void accept(Path p) {
        try {
            FileTime t = Files.getLastModifiedTime(p);
            // Both ends start null, so the first path fed sets both; a time equal to an end
            // changes neither.
            if (datumes.min == null || t.compareTo(datumes.min) < 0) {
                datumes.min = t;
            }
            if (datumes.max == null || t.compareTo(datumes.max) > 0) {
                datumes.max = t;
            }
        } catch (IOException ex) {
            // A path whose time cannot be read stops the caller with an unchecked exception rather
            // than being skipped.
            throw new UncheckedIOException(ex);
        }
    }

    @Override
    public IKonsumeatorDiEstadistike newInstance() {
        return new ObtenetorDiDatumesDiFiceres();
    }

    @Override
    public Datumes getDates() {
        return datumes;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    public static class Datumes {

        private FileTime min;
        private FileTime max;

        /**
         * null when no element was fed.
         */
        public FileTime getMin() {
            return min;
        }

        public FileTime getMax() {
            return max;
        }
    }
}
