package com.renvovia.io.sistemedificeres.renaming.transformaziones;

import com.renvovia.io.ficeres.estatistikesDiFiceres.IKonsumeatorDiEstadistike;
import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;
import com.renvovia.io.sistemedificeres.renaming.rhules.TipeDiOperazion;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * One link of a rule's chain: turns the rule's value, or the text made so far, into text.
 *
 * @param <T> type of the rule's value
 * @param <R> type of the result
 */
public interface ITransformator<T, R> {

    /**
     * @param actualValue the output of the previous transformator, "" for the first
     * @param valor the rule's value
     */
    R transform(String actualValue, T valor, VariablesDiEntorne vars, IRhule r);

    /**
     * Stateless transformators can be shared, so the default returns this instance.
     */
    default ITransformator<T, R> cloner() {
        return this;
    }

    default Collection<?> getTipesDiDateDiEntrade() {
        return Collections.emptyList();
    }

    default List<IKonsumeatorDiEstadistike> getKonsumeatorDiEstadistikePurTipeDiOperazion(TipeDiOperazion tdo, IRhule r) {
        return Collections.emptyList();
    }
}
