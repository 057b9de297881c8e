package com.renvovia.urenametor.kontrolatores.elementsUI;

import com.renvovia.i18n.INameEtDeskripzion;
import com.renvovia.io.sistemedificeres.konparatores.IDefinizionDiKonparator;
import com.renvovia.io.sistemedificeres.konparatores.IKonparator;

import java.util.Collection;

/**
 * Zeldas de ordenamento disponibles, para seleccionar y añadir a ordenamento seleccionado
 */
public class DatesDiOrdenator implements IDefinizionDiKonparator {
    /**
     * Konparatori associau
     */
    private final IKonparator k;

    /**
     * Starts false, so a new entry orders ascending until the reverse check box flips it.
     */
    private boolean reverse = false;

    /**
     * Stays null until the user picks a sub-type radio button for this entry.
     */
    private IDefinizionDiKonparator.DefinizionDiKonparator subTipeDiKonparatorSelektu = null;

    /**
     * Konstrue lo date base pe konparator pasau
     * @param konparator Konparatori a lo cual se represeta
     */
    public DatesDiOrdenator(IKonparator konparator) {
        k = konparator;
    }

    /**
     * Retorna lo konparatori internu asociau a le date de ordenamento
     * @return Konparatori de referensia
     */
    public IKonparator getKonparator() {
        return k;
    }

    /**
     * Menor => Mayor (falso), Mayor => Menor (verdadero)
     * @return  Retorna si ordenazion es reversa o no
     */
    public boolean isReverse() {
        return reverse;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    public void setSubTipeDiKonparatorSelektu(IDefinizionDiKonparator.DefinizionDiKonparator subTipeDiKonparatorSelektu) {
        this.subTipeDiKonparatorSelektu = subTipeDiKonparatorSelektu;
    }

    public IDefinizionDiKonparator.DefinizionDiKonparator getSubTipeDiKonparatorSelektu() {
        return subTipeDiKonparatorSelektu;
    }

    /**
     * Retornamos las definizions del konparatori internu
     * @return Listado de definizions de konparatoris
     */
    Collection<IDefinizionDiKonparator> retornerListeDiDefinizionesDiKonparatores() {
        // Delegates to the wrapped comparator. The sorting panel builds one radio button for each
        // definition returned here.
        return k.retornerListeDiDefinizionesDiKonparatores();
    }

    @Override
    public IDefinizionDiKonparator.DefinizionDiKonparator getDefinizionDiKonparator() {
        return k.getDefinizionDiKonparator();
    }

    @Override
    public INameEtDeskripzion.NameEtDescripzion getNameEtDeskripzion() {
        // The list shows the wrapped comparator's definition as the name and description, since
        // DefinizionDiKonparator is returned where a NameEtDescripzion is expected.
        return getDefinizionDiKonparator();
    }
}
