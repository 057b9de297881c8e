package com.renvovia.io.sistemedificeres.renaming.rhules;

import com.renvovia.io.ficeres.Tipes;
import com.renvovia.io.ficeres.estatistikesDiFiceres.IKonsumeatorDiEstadistike;
import com.renvovia.io.sistemedificeres.renaming.eventes.Evente;
import com.renvovia.io.sistemedificeres.renaming.transformaziones.ITransformator;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.IInizializatorDiEntorne;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne;

import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * A rule adds one part to the new name of an element.
 */
public interface IRhule extends IInizializatorDiEntorne {

    IRhule kloner();

    /**
     * True when the rule gives different parts to the elements of one folder, so that their new
     * names do not collide.
     */
    boolean isDiferenziator();

    EnumSet<Tipes> getTipesAfektatu();

    List<IKonsumeatorDiEstadistike> getKonsumeatorDiEstadistikePurTipeDiOperazion(TipeDiOperazion tdo);

    List<ITransformator> getTransformaziones();

    /**
     * Hands the part of the name for the current element to c.
     */
    void applyRule(Consumer<String> c, VariablesDiEntorne vars);

    /**
     * Types of the value the rule hands to its first transformator.
     */
    List<Class> getTipeDiRhule();

    Map<Class<? extends Evente>, Consumer<VariablesDiEntorne>> getEventesObservatu();

    @Override
    default void inizializerEntorne(VariablesDiEntorne entorne) {
    }

    /**
     * Called once per selected element, after its environment is set up.
     */
    default void inizializerMitEntorne(VariablesDiEntorne entorne) {
    }
}
