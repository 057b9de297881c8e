/*
 * Shared base of the rules, holding the transformator chain and the set of affected Tipes. The
 * constructor checks that the first transformator accepts one of the rule's input types, calling
 * the subclass's getTipeDiRhule before subclass fields exist. It replaces a null or empty chain
 * with the generic singleton. The cloning helpers and the statistics lookup all work over this
 * chain.
 */
package com.renvovia.io.sistemedificeres.renaming.rhules;

import com.renvovia.io.ficeres.Tipes;
import com.renvovia.io.ficeres.estatistikesDiFiceres.IKonsumeatorDiEstadistike;
import com.renvovia.io.sistemedificeres.renaming.transformaziones.ITransformator;
import com.renvovia.io.sistemedificeres.renaming.transformaziones.jeneriku.TransformatoresJeneriku;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.stream.Collectors;

public abstract class RuleGeneriku<T, R> implements IRhule {

    protected final List<ITransformator<T, R>> transformaziones;
    protected EnumSet<Tipes> tipesAfektatu;

    public RuleGeneriku(List<ITransformator<T, R>> ts, EnumSet<Tipes> tipesAfektatu) {
        this.tipesAfektatu = tipesAfektatu;
        if (ts != null && !ts.isEmpty()) {
            // A generic first transformator skips the check. Otherwise, for example, rule types
            // [LocalDateTime] against inputs [String] share nothing and construction fails.
            if (!TransformatoresJeneriku.class.isInstance(ts.get(0)) && Collections.disjoint(getTipeDiRhule(), ts.get(0).getTipesDiDateDiEntrade())) {
                throw new IllegalArgumentException("First transformator is not the type of this rule");
            }
            transformaziones = ts;
        } else {//en caso de ser nulo o vacio
            // Arrays.asList gives a fixed-size list holding only the generic transformator.
            transformaziones = Arrays.asList(new ITransformator[]{TransformatoresJeneriku.getInstance()});
        }
    }

    protected List<ITransformator<T, R>> klonerTransformatores() {
        // Returns a modifiable list, unlike clonerTransformatores.
        return transformaziones.stream().map(t -> t.cloner()).collect(Collectors.toList());
    }

    @Override
    public List<ITransformator> getTransformaziones() {
        // A fresh list on each call, holding the same transformator objects.
        return (List) transformaziones.stream().collect(Collectors.toList());
    }

    /**
     * @return a deep clone of the list of transformators of the current instance
     */
    protected List<ITransformator<T, R>> clonerTransformatores() {
        List<ITransformator<T, R>> dev = new ArrayList<>();
        transformaziones.stream().forEachOrdered((t) -> {
            dev.add(t.cloner());
        });
        return Collections.unmodifiableList(dev);
    }

    public boolean isKonpartitu() {
        return !tipesAfektatu.isEmpty();
    }

    @Override
    public EnumSet<Tipes> getTipesAfektatu() {
        return this.tipesAfektatu;
    }

    public void setTipesAfektatu(EnumSet tipesAfektatu) {
        this.tipesAfektatu = tipesAfektatu;
    }

    @Override
    public List<IKonsumeatorDiEstadistike> getKonsumeatorDiEstadistikePurTipeDiOperazion(TipeDiOperazion tdo) {
        // Consumers from all transformators are merged, nulls dropped, and duplicates removed by
        // equals, keeping first-seen order.
        return transformaziones.stream().flatMap(t -> t.getKonsumeatorDiEstadistikePurTipeDiOperazion(tdo, this).stream()).filter(t -> t != null).distinct().collect(Collectors.toList());
    }

}
