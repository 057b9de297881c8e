package com.renvovia.io.sistemedificeres.konparatores;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Comparator;

/**
 * An ordering of paths that the sort pane offers.
 */
public interface IKonparator extends IDefinizionDiKonparator {

    /**
     * Which kinds of element a sort list compares.
     */
    enum TipeDiKonparazion {
        FICERES_VS_FICERES, FICERES_VS_DIREKTORIES, DIREKTORIES_VS_DIREKTORIES
    }

    Collection<IDefinizionDiKonparator> retornerListeDiDefinizionesDiKonparatores();

    /**
     * The comparator of the definition def, reversed when reverse is true.
     */
    Comparator<Path> getKonparatorSelekzionatu(DefinizionDiKonparator def, boolean reverse);
}
