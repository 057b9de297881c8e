/*
 * Environment item holding a KontatorDiFiceres.DatesKontazion for the per-subtree operation type,
 * with KontatorDiFiceres as its statistics consumer. It is built through the three-argument
 * constructor, so it is local; clone and create produce new items of the same class around a
 * DatesKontazion.
 */
package com.renvovia.io.sistemedificeres.renaming.variablesdientorne;

import com.renvovia.io.ficeres.estatistikesDiFiceres.IKonsumeatorDiEstadistike;
import com.renvovia.io.ficeres.estatistikesDiFiceres.KontatorDiFiceres;
import com.renvovia.io.sistemedificeres.renaming.rhules.TipeDiOperazion;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne.ItemDiDeskripzion;

import java.util.Arrays;
import java.util.List;

public class NumereDiElementesDiSubarbore extends ItemDiDeskripzion {

    /**
     * ID keys the item in VariablesDiEntorne, where a later item with the same id replaces an
     * earlier one.
     */
    public static final String ID = "NumereDiElementesDiSubarbore",
            DESC = "NumereDiElementesDiSubarbore.desk.konfigurazion";
    public static final TipeDiOperazion TIPE_DI_OPERAZION = TipeDiOperazion.PER_SUBARBORE;

    public NumereDiElementesDiSubarbore(KontatorDiFiceres.DatesKontazion data) {
        super(ID, DESC, data);
    }

    @Override
    public ItemDiDeskripzion clone() throws CloneNotSupportedException {
        return new NumereDiElementesDiSubarbore((KontatorDiFiceres.DatesKontazion) super.getValor());
    }

    @Override
    public TipeDiOperazion getTipeDiOperazion() {
        return TIPE_DI_OPERAZION;
    }

    @Override
    public List<Class<? extends IKonsumeatorDiEstadistike>> getEstadistikusSoportatu() {
        // Returns a new fixed-size list on each call.
        return Arrays.asList(KontatorDiFiceres.class);
    }

    @Override
    public NumereDiElementesDiSubarbore create(Object data) {
        return new NumereDiElementesDiSubarbore((KontatorDiFiceres.DatesKontazion) data);
    }

}
