package com.renvovia.io.sistemedificeres.konparatores;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.function.BooleanSupplier;

/**
 * Puts folders before files; offered in the file vs folder list only.
 */
public class KonparatorDiDirektorieFirst extends KonparatorBase {

    @Override
    protected Comparator<Path> getKonparator() {
        return Comparator.comparing(p -> !Files.isDirectory(p));
    }

    @Override
    public BooleanSupplier getSupplier(IKonparator.TipeDiKonparazion tdk) {
        return () -> tdk == IKonparator.TipeDiKonparazion.FICERES_VS_DIREKTORIES;
    }
}
