/*
 * Compares paths by the text of their last name element, in String's case-sensitive natural order.
 */
package com.renvovia.io.sistemedificeres.konparatores;

import java.nio.file.Path;
import java.util.Comparator;

/**
 * Orders by the element's name.
 */
public class KonparatorDiName extends KonparatorBase {

    @Override
    protected Comparator<Path> getKonparator() {
        return Comparator.comparing(p -> p.getFileName().toString());
    }
}
