/*
 * Environment item holding an ObtenetorDiDatumesDiFiceres.Datumes for the global operation type,
 * and the only one of the three date items built as global. It names ObtenetorDiDatumesDiFiceres
 * as its statistics consumer. clone and create rebuild it through the same constructor, so copies
 * stay global.
 */
package com.renvovia.io.sistemedificeres.renaming.variablesdientorne;

import com.renvovia.io.ficeres.estatistikesDiFiceres.IKonsumeatorDiEstadistike;
import com.renvovia.io.ficeres.estatistikesDiFiceres.ObtenetorDiDatumesDiFiceres;
import com.renvovia.io.sistemedificeres.renaming.rhules.TipeDiOperazion;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne.ItemDiDeskripzion;

import java.util.Arrays;
import java.util.List;

public class MaxMinDatumesGlobalu extends ItemDiDeskripzion
{
    
    public static final String 
             ID = "MaxMinDatumesGlobalu",
             DESC = "MaxMinDatumesGlobalu.desk.konfigurazion"
            ; 
    
    public static final TipeDiOperazion TIPE_DI_OPERAZION = TipeDiOperazion.GLOBALU;
    
    public MaxMinDatumesGlobalu(ObtenetorDiDatumesDiFiceres.Datumes data) {
        // The trailing true sets isGlobal, so isIsGlobal reports true; the per-directory and
        // per-subtree variants omit it and stay local.
        super(ID,DESC,data,true);
    }

    @Override
    protected ItemDiDeskripzion clone() throws CloneNotSupportedException {
        // The new item shares the Datumes object with this one.
        return new MaxMinDatumesGlobalu((ObtenetorDiDatumesDiFiceres.Datumes)super.getValor());
    }

    @Override
    public TipeDiOperazion getTipeDiOperazion() {
        return TIPE_DI_OPERAZION;
    }

    @Override
    public List<Class<? extends IKonsumeatorDiEstadistike>> getEstadistikusSoportatu() {
         return Arrays.asList(ObtenetorDiDatumesDiFiceres.class);
    }
    
    @Override
    public MaxMinDatumesGlobalu create(Object data) {
        return new MaxMinDatumesGlobalu((ObtenetorDiDatumesDiFiceres.Datumes)data);
    }
}
