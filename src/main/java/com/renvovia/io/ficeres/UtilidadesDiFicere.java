package com.renvovia.io.ficeres;

import java.io.IOException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BiConsumer;

public final class UtilidadesDiFicere {

    private UtilidadesDiFicere() {
    }

    /**
     * Renames f to the sibling nameNovu and records the change in gardeator, when one is given.
     * Never overwrites: returns false when the name is taken by another element.
     */
    public static Boolean cambiarNombre(Path f, String nameNovu, BiConsumer<Path, Path> gardeator,
            TriadeDiNameDiFiceres triade) throws IOException {
        Path novu = f.resolveSibling(nameNovu);
        if (!novu.equals(f)) {
            if (Files.exists(novu, java.nio.file.LinkOption.NOFOLLOW_LINKS)) {
                return false;
            }
            try {
                Files.move(f, novu);
            } catch (FileAlreadyExistsException ex) {
                return false;
            }
            if (gardeator != null) {
                gardeator.accept(f, novu);
            }
        }
        triade.setFicereNovu(novu);
        return true;
    }
}
