/*
 * Environment item holding a KontatorDiFiceres.DatesKontazion for the global operation type, built
 * as global so isIsGlobal returns true. It names KontatorDiFiceres as its statistics consumer both
 * in ESTADISTIKU_SOPORTATU and in getEstadistikusSoportatu.
 */
package com.renvovia.io.sistemedificeres.renaming.variablesdientorne;

import com.renvovia.io.ficeres.estatistikesDiFiceres.IKonsumeatorDiEstadistike;
import com.renvovia.io.ficeres.estatistikesDiFiceres.KontatorDiFiceres;
import com.renvovia.io.sistemedificeres.renaming.rhules.TipeDiOperazion;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne.ItemDiDeskripzion;

import java.util.Arrays;
import java.util.List;

public class NumereDiElementesGlobalu extends ItemDiDeskripzion {

    /**
     * The id differs from the class name, so lookups through VariablesDiEntorne.getVariable must
     * use this string.
     */
    public static final String ID = "EstadistikeGlobaluDiNumereDiFiceres",
            DESC = "EstadistikeGlobaluDiNumereDiFiceres.desk.konfigurazion";
    
    /**
     * getEstadistikusSoportatu builds its own list rather than returning this field, so the two
     * are separate lists with the same content.
     */
    public static final List<Class<? extends IKonsumeatorDiEstadistike>> ESTADISTIKU_SOPORTATU = 
            Arrays.asList(KontatorDiFiceres.class);

    public static final TipeDiOperazion TIPE_DI_OPERAZION = TipeDiOperazion.GLOBALU;

    public NumereDiElementesGlobalu(KontatorDiFiceres.DatesKontazion data) {
        super(ID, DESC, data, true);
    }

    @Override
    public ItemDiDeskripzion clone() throws CloneNotSupportedException {
        return new NumereDiElementesGlobalu((KontatorDiFiceres.DatesKontazion) super.getValor());
    }

    @Override
    public TipeDiOperazion getTipeDiOperazion() {
        return TIPE_DI_OPERAZION;
    }

    @Override
    public List<Class<? extends IKonsumeatorDiEstadistike>> getEstadistikusSoportatu() {
        return Arrays.asList(KontatorDiFiceres.class);
    }

    @Override
    public NumereDiElementesGlobalu create(Object data) {
        // The created item is global too, since the constructor always passes true.
        return new NumereDiElementesGlobalu((KontatorDiFiceres.DatesKontazion) data);
    }

}
