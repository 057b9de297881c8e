package com.renvovia.io.sistemedificeres.renaming.variablesdientorne;

import com.renvovia.io.ficeres.estatistikesDiFiceres.IKonsumeatorDiEstadistike;
import com.renvovia.io.sistemedificeres.renaming.rhules.TipeDiOperazion;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne.ItemDiDeskripzion;

import java.util.function.Function;

/**
 * factory que su regla es encontrar el valor a retornar para
 * 
 *
 */
public abstract class ItemDiDeskripzionFactory
{
    /**
     * retornar la ruinna para extraer el valor sobre un
     * tipo de regla
     * @param tipe
     * @param est
     * @return 
     */
    abstract public Function<ItemDiDeskripzion, Object> getFactory(
            TipeDiOperazion tipe, IKonsumeatorDiEstadistike est);
}
