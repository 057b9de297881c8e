package com.renvovia.io.sistemedificeres.konparatores;

import com.renvovia.i18n.INameEtDeskripzion;

import java.nio.file.Path;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.function.BooleanSupplier;

/**
 * A comparator that offers its own definition only. Its name and description keys are
 * "renametor.ui.ordenazion.<simple class name>.name" and ".deskripzion".
 */
public abstract class KonparatorBase implements IKonparator {

    private final DefinizionDiKonparator definizion = new DefinizionDiKonparator(
            "renametor.ui.ordenazion." + getClass().getSimpleName() + ".name",
            "renametor.ui.ordenazion." + getClass().getSimpleName() + ".deskripzion");

    protected abstract Comparator<Path> getKonparator();

    /**
     * Whether the sort list of the kind tdk offers this comparator; every list by default.
     */
    public BooleanSupplier getSupplier(IKonparator.TipeDiKonparazion tdk) {
        return () -> true;
    }

    @Override
    public Collection<IDefinizionDiKonparator> retornerListeDiDefinizionesDiKonparatores() {
        return Collections.singletonList(this);
    }

    @Override
    public Comparator<Path> getKonparatorSelekzionatu(DefinizionDiKonparator def, boolean reverse) {
        return reverse ? getKonparator().reversed() : getKonparator();
    }

    @Override
    public DefinizionDiKonparator getDefinizionDiKonparator() {
        return definizion;
    }

    @Override
    public INameEtDeskripzion.NameEtDescripzion getNameEtDeskripzion() {
        return definizion;
    }
}
