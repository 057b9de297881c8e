package com.renvovia.io.sistemedificeres.konparatores;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;

/**
 * Orders the entries of a folder with the list that fits the kinds of the two paths; the first
 * comparator of the list that tells them apart decides. A null list keeps the listing order.
 */
public class KomparatorDiFiceres implements Comparator<Path> {

    private final List<Comparator<Path>> dvsd;
    private final List<Comparator<Path>> fvsf;
    private final List<Comparator<Path>> fvsd;

    public KomparatorDiFiceres(List<Comparator<Path>> dvsd, List<Comparator<Path>> fvsf, List<Comparator<Path>> fvsd) {
        this.dvsd = dvsd;
        this.fvsf = fvsf;
        this.fvsd = fvsd;
    }

    @Override
    public int compare(Path p1, Path p2) {
        boolean d1 = Files.isDirectory(p1);
        boolean d2 = Files.isDirectory(p2);
        List<Comparator<Path>> l = d1 && d2 ? dvsd : !d1 && !d2 ? fvsf : fvsd;
        int dev = 0;
        if (l != null) {
            for (int i = 0; dev == 0 && i < l.size(); i++) {
                dev = l.get(i).compare(p1, p2);
            }
        }
        return dev;
    }
}
