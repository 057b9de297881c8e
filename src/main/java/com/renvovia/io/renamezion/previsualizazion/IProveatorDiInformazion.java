package com.renvovia.io.renamezion.previsualizazion;

import com.renvovia.io.ficeres.filteres.Filterator;
import com.renvovia.io.sistemedificeres.konparatores.KomparatorDiFiceres;
import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

/**
 * The settings of a renaming run, as the user has set them.
 *
 * @param <R> rule descriptions
 * @param <T> transformator descriptions
 */
public interface IProveatorDiInformazion<R, T> {

    List<Path> getListeDiFiceres();

    KomparatorDiFiceres getOrdenator();

    List<IRhule> getReglesDiFiceres();

    List<IRhule> getReglesDiDirektories();

    Map<R, List<T>> getTransformatoresDiRhules();

    Filterator getFilterator();

    boolean isRenombrarRaiz();

    /**
     * -1 means no limit.
     */
    int getMaxProf();

    /**
     * null when the settings can run, otherwise the bundle keys of the error's title and text.
     */
    String[] verifizierKondiziones();
}
