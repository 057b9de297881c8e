/*
 * Orders paths by the text after the last dot of their file name, as plain strings; names without
 * one sort first, as empty.
 */
package com.renvovia.io.sistemedificeres.konparatores;

import java.nio.file.Path;
import java.util.Comparator;

import org.apache.commons.io.FilenameUtils;

/**
 * Orders by the element's extension.
 */
public class KonparatorDiExtension extends KonparatorBase {

    @Override
    protected Comparator<Path> getKonparator() {
        return Comparator.comparing(p -> FilenameUtils.getExtension(p.getFileName().toString()));
    }
}
