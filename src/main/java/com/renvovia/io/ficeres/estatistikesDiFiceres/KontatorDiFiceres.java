/*
 * Counts the entries it is fed as folders or as anything else; newInstance gives a fresh zeroed
 * counter, and getDates hands out the live tally, so later accept calls change what an earlier
 * reader holds.
 */
package com.renvovia.io.ficeres.estatistikesDiFiceres;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Counts the files and the folders that it is fed.
 */
public class KontatorDiFiceres implements IKonsumeatorDiEstadistike {

    private final DatesKontazion dates = new DatesKontazion();

    @Override
    public void accept(Path p) {
        // Files.isDirectory follows links, so a link to a folder counts as a folder, and a path
        // that no longer exists counts as a file.
        if (Files.isDirectory(p)) {
            dates.numereDiDirektories++;
        } else {
            dates.numereDiFiceres++;
        }
    }

    @Override
    public IKonsumeatorDiEstadistike newInstance() {
        return new KontatorDiFiceres();
    }

    @Override
    public DatesKontazion getDates() {
        return dates;
    }

    /**
     * Consumers are merged per class, so two counters are equal.
     */
    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    public static class DatesKontazion {

        private long numereDiFiceres;
        private long numereDiDirektories;

        public long getNumereDiFiceres() {
            return numereDiFiceres;
        }

        public long getNumereDiDirektories() {
            return numereDiDirektories;
        }
    }
}
