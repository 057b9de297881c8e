/*
 * Rule that renders one fixed LocalDateTime through the transformator chain. A null date falls
 * back to the moment this rule object was built. applyRule folds the transformators from an empty
 * string and passes the result to the consumer. kloner passes the stored date on, so a clone of a
 * defaulted rule keeps the original moment instead of taking a new one.
 */
package com.renvovia.io.sistemedificeres.renaming.rhules;

import com.renvovia.io.ficeres.Tipes;
import com.renvovia.io.sistemedificeres.renaming.eventes.Evente;
import com.renvovia.io.sistemedificeres.renaming.transformaziones.ITransformator;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class RhuleDatum extends RuleGeneriku<LocalDateTime, String> {

    /**
     * Evaluated per instance, before the constructor body, so it is the creation time of this rule
     * object.
     */
    protected final LocalDateTime DEFAULT = LocalDateTime.now();
    protected final LocalDateTime datum;
    /**
     * Static so it is already set when RuleGeneriku's constructor asks for it.
     */
    protected static final List tipesDiRhule = Arrays.asList(LocalDateTime.class);

    public RhuleDatum(LocalDateTime date, List<ITransformator<LocalDateTime, String>> ts, EnumSet<Tipes> tipesAfektatu) {
        super(ts, tipesAfektatu);

        this.datum = date != null ? date : DEFAULT;

    }

    @Override
    public IRhule kloner() {
        List<ITransformator<LocalDateTime, String>> transformatoresKlonatu = klonerTransformatores();
        return new RhuleDatum(datum, transformatoresKlonatu, tipesAfektatu.clone());
    }

    @Override
    public void applyRule(Consumer<String> c, VariablesDiEntorne vars) {
        String dev = "";
        for (ITransformator<LocalDateTime, String> t : this.transformaziones) {
            dev = t.transform(dev, datum, vars, this);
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
