package com.renvovia.io.ficeres;

import com.renvovia.utilidades.function.CuatriFunction;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Collection;
import java.util.function.BiConsumer;

import org.apache.commons.io.FilenameUtils;

/**
 * An element parked under a temporary name because the name it wanted was taken.
 */
public class Kolision {

    private final Path pathTemporal;
    private final String nameDezidiatu;

    public Kolision(Path pathTemporal, String nameDezidiatu) {
        this.pathTemporal = pathTemporal;
        this.nameDezidiatu = nameDezidiatu;
    }

    /**
     * Once every entry of the folder is done, each parked element takes its wanted name, or, when
     * that name is still taken, the first free variant of it with a number before the extension:
     * "a.txt" gives "a_1.txt", then "a_2.txt".
     */
    public static void resolverKolisiones(Collection<Kolision> kolisiones,
            CuatriFunction<Path, String, BiConsumer<Path, Path>, TriadeDiNameDiFiceres, Boolean> funcCambio,
            BiConsumer<Path, Path> gardeator) throws IOException {
        for (Kolision k : kolisiones) {
            String base = FilenameUtils.getBaseName(k.nameDezidiatu);
            String ext = FilenameUtils.getExtension(k.nameDezidiatu);
            String name = k.nameDezidiatu;
            for (int i = 1; !funcCambio.apply(k.pathTemporal, name, gardeator, new TriadeDiNameDiFiceres()); i++) {
                name = base + "_" + i + (ext.isEmpty() ? "" : "." + ext);
            }
        }
    }
}
