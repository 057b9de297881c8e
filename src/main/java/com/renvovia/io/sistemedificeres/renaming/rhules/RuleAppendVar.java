/*
 * Base for rules fed by a named environment variable. applyRule fetches the variable by the stored
 * id and lets the subclass preprocess it. If that gives a value, the transformators are folded
 * over it starting from ""; otherwise valorAlternativu is emitted.
 */
package com.renvovia.io.sistemedificeres.renaming.rhules;

import com.renvovia.io.ficeres.Tipes;
import com.renvovia.io.sistemedificeres.renaming.transformaziones.ITransformator;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Consumer;

public abstract class RuleAppendVar<V> extends RuleGeneriku<V, String> {

    private String variable = null;

    public RuleAppendVar(String var,
            List<ITransformator<V, String>> ts,
            EnumSet<Tipes> tipesAfektatu)
    {

        super(ts, tipesAfektatu);
        variable = var;
    }

    @Override
    public void applyRule(Consumer<String> c, VariablesDiEntorne vars) {
        V var = (V) vars.getVariable(variable).getValor();
        String dev = "";
        // The cast is unchecked, so a preprocessed value of another type, such as a Calendar from
        // a Path, reaches the transformators as it is.
        V date = (V) preprozeserVariable(var);
        if (date != null) {
            for (ITransformator<V, String> t : this.transformaziones) {
                dev = t.transform(dev, date, vars, this);
            }
        } else {
            dev = valorAlternativu();
        }
        c.accept(dev);
    }

    protected abstract Object preprozeserVariable(V var);

    /**
     * Default fallback is empty; RhuleEXIFDate overrides it with its configured text.
     */
    protected String valorAlternativu() {
        return "";
    }
}
