/*
 * Rule that emits one fixed text: the constructor stores it, with null becoming the empty string,
 * and applyRule feeds it through each transformator in order and hands the final string to the
 * consumer. kloner copies the text, the cloned transformators and a copy of the affected types.
 */
package com.renvovia.io.sistemedificeres.renaming.rhules;

import com.renvovia.io.ficeres.Tipes;
import com.renvovia.io.sistemedificeres.renaming.eventes.Evente;
import com.renvovia.io.sistemedificeres.renaming.transformaziones.ITransformator;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Emits a fixed text through the transformator chain.
 */
public class RhuleApenderTexteEstatiku extends RuleGeneriku<String, String> {

    protected String DEFAULT = "";
    private final String texto;
    /**
     * Static, because RuleGeneriku's constructor calls getTipeDiRhule before this instance's
     * fields are set.
     */
    private static final List tipesDiRhule = Arrays.asList(String.class);

    public RhuleApenderTexteEstatiku(String text, List<ITransformator<String, String>> ts, EnumSet<Tipes> tipesAfektatu) {
        super(ts, tipesAfektatu);
        // DEFAULT's initializer has already run at this point, so a null text becomes "".
        this.texto = text != null ? text : DEFAULT;
    }

    @Override
    public IRhule kloner() {
        List<ITransformator<String, String>> transformatoresKlonatu = klonerTransformatores();
        return new RhuleApenderTexteEstatiku(texto, transformatoresKlonatu, tipesAfektatu.clone());
    }

    @Override
    public void applyRule(Consumer<String> c, VariablesDiEntorne vars) {
        // The chain is folded starting from "": each transformator gets the previous result plus
        // the text, and the last result is what the consumer receives.
        String dev = "";
        for (ITransformator<String, String> t : this.transformaziones) {
            dev = t.transform(dev, texto, vars, this);
        }
        c.accept(dev);
    }

    @Override
    public List<Class> getTipeDiRhule() {
        return tipesDiRhule;
    }

    @Override
    public boolean isDiferenziator() {
        return false;
    }

    @Override
    public Map<Class<? extends Evente>, Consumer<VariablesDiEntorne>> getEventesObservatu() {
        return new HashMap<>();
    }

}
