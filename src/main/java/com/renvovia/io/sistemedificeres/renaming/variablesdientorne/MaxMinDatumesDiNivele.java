/*
 * Environment item holding an ObtenetorDiDatumesDiFiceres.Datumes for the per-directory operation
 * type, and naming ObtenetorDiDatumesDiFiceres as the statistics consumer it needs. clone and
 * create both wrap a Datumes in a new local item.
 */
package com.renvovia.io.sistemedificeres.renaming.variablesdientorne;

import com.renvovia.io.ficeres.estatistikesDiFiceres.IKonsumeatorDiEstadistike;
import com.renvovia.io.ficeres.estatistikesDiFiceres.ObtenetorDiDatumesDiFiceres;
import com.renvovia.io.sistemedificeres.renaming.rhules.TipeDiOperazion;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne.ItemDiDeskripzion;

import java.util.Arrays;
import java.util.List;

public class MaxMinDatumesDiNivele extends ItemDiDeskripzion
{

    /**
     * ID is the key under which VariablesDiEntorne.setVariable stores the item, so another item
     * with the same ID replaces it.
     */
    public static final String 
             ID = "MaxMinDatumesDiNivele",
             DESC = "MaxMinDatumesDiNivele.desk.konfigurazion"
            ; 
    public static final TipeDiOperazion TIPE_DI_OPERAZION = TipeDiOperazion.PER_DIRECTORIE;
 
    public MaxMinDatumesDiNivele(ObtenetorDiDatumesDiFiceres.Datumes data) {
        super(ID,DESC,data);
    }

    @Override
    protected ItemDiDeskripzion clone() throws CloneNotSupportedException {
        // Wraps the same Datumes reference; only the holder is new.
        return new MaxMinDatumesDiNivele((ObtenetorDiDatumesDiFiceres.Datumes)super.getValor());
    }

    @Override
    public TipeDiOperazion getTipeDiOperazion() {
        return TIPE_DI_OPERAZION;
    }

    @Override
    public List<Class<? extends IKonsumeatorDiEstadistike>> getEstadistikusSoportatu() {
        // Arrays.asList returns a fixed-size list, so callers cannot add to it.
        return Arrays.asList(ObtenetorDiDatumesDiFiceres.class);
    }
    
    @Override
    public MaxMinDatumesDiNivele create(Object data) {
        return new MaxMinDatumesDiNivele((ObtenetorDiDatumesDiFiceres.Datumes)data);
    }
}
