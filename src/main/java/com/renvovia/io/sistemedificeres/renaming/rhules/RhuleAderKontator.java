/*
 * Produces a numeric counter as one part of a name. applyRule takes the current value, advances it
 * by step, and passes the value through the rule's transformator chain, where each link gets the
 * previous link's text. When the operation type resets in subdirectories, the rule observes
 * directory enter and leave events and keeps a stack of the parents' counter values. The scope
 * helpers read the element counts that statistics have stored in the environment, so a
 * transformator can size the widest number. KontatorBuilder collects the settings, with defaults
 * of start 0, step 1, global scope and no affected types.
 */
package com.renvovia.io.sistemedificeres.renaming.rhules;

import com.renvovia.io.ficeres.Tipes;
import com.renvovia.io.ficeres.estatistikesDiFiceres.KontatorDiFiceres;
import com.renvovia.io.sistemedificeres.renaming.eventes.Evente;
import com.renvovia.io.sistemedificeres.renaming.eventes.EventeDiEntradeSubDirecktorie;
import com.renvovia.io.sistemedificeres.renaming.eventes.EventeDiSalideSubDirecktorie;
import com.renvovia.io.sistemedificeres.renaming.transformaziones.ITransformator;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.NumereDiElementesDiNivele;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.NumereDiElementesDiSubarbore;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.NumereDiElementesGlobalu;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne;
import com.renvovia.matematikes.Matematikes;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Deque;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Emits a counter: the current value, then it advances by the step. With an operation type that
 * resets in each subfolder, a folder's entries start again from the start value and, after the
 * subfolder, its parent goes on where it was.
 */
public class RhuleAderKontator extends RuleGeneriku<Long, String> {

    private static final List TIPES_DI_RHULE = Arrays.asList(Long.class);

    protected final long inicio;
    protected final long step;
    protected final TipeDiOperazion tipeDiOperazion;
    protected long aktualu;
    private final Deque<Long> aktualesDiParentes = new ArrayDeque<>();

    protected RhuleAderKontator(long inicio, long step, TipeDiOperazion tipeDiOperazion, List ts, EnumSet<Tipes> tipesAfektatu) {
        super(ts, tipesAfektatu);
        this.inicio = inicio;
        this.step = step;
        // A null operation type falls back to GLOBALU.
        this.tipeDiOperazion = tipeDiOperazion != null ? tipeDiOperazion : TipeDiOperazion.GLOBALU;
        this.aktualu = inicio;
    }

    @Override
    public IRhule kloner() {
        // The clone starts again at inicio with an empty parent stack, because aktualu and the
        // stack are not carried over. The transformators come from klonerTransformatores, and the
        // affected types are copied.
        return new RhuleAderKontator(inicio, step, tipeDiOperazion, klonerTransformatores(), tipesAfektatu.clone());
    }

    @Override
    public void applyRule(Consumer<String> c, VariablesDiEntorne vars) {
        Long valor = nextValor(vars);
        // dev starts as an empty string because each link receives the previous link's text, so
        // the first link sees "" and works from valor.
        String dev = "";
        for (ITransformator<Long, String> t : this.transformaziones) {
            dev = t.transform(dev, valor, vars, this);
        }
        c.accept(dev);
    }

    protected long nextValor(VariablesDiEntorne vars) {
        // Returns the value before advancing it: with inicio 1 and step 2, successive calls return
        // 1, 3, 5.
        long dev = aktualu;
        aktualu += step;
        return dev;
    }

    protected void entrerInDirektorie() {
        // The parent's position is saved before the restart. For example, a parent at 4 enters a
        // folder, the children get inicio, inicio+step and so on, and after leaving, the parent
        // resumes at 4.
        aktualesDiParentes.push(aktualu);
        aktualu = inicio;
    }

    protected void salerDiDirektorie() {
        // A leave with no matching enter keeps aktualu unchanged instead of failing on an empty
        // deque.
        if (!aktualesDiParentes.isEmpty()) {
            aktualu = aktualesDiParentes.pop();
        }
    }

    /**
     * The first and the last value of the scope that the element counts of vars describe.
     */
    protected long[] getLimitesDiScope(VariablesDiEntorne vars) {
        // With inicio 1, step 2 and 5 elements, the limits are 1 and 1 + 4*2 = 9. The element
        // count is at least 1, so with no counts both limits equal inicio.
        return new long[]{inicio, inicio + (getNumereDiElementes(vars) - 1) * step};
    }

    /**
     * How many digits the widest value of the current scope has.
     */
    public int getNumereDiDigitesMaximu(VariablesDiEntorne vars) {
        long[] limites = getLimitesDiScope(vars);
        // Both ends are measured because with a negative step the first value is the larger one.
        return Math.max(Matematikes.getNumOfDigits(limites[0]), Matematikes.getNumOfDigits(limites[1]));
    }

    /**
     * The counts of the scope of this counter's operation type, null before they are gathered.
     */
    public KontatorDiFiceres.DatesKontazion getKontazionDiScope(VariablesDiEntorne vars) {
        // PER_DIRECTORIE reads the counts of the current level, PER_SUBARBORE reads those of the
        // subtree, and any other type reads the global counts.
        String id = tipeDiOperazion == TipeDiOperazion.PER_DIRECTORIE ? NumereDiElementesDiNivele.ID
                : tipeDiOperazion == TipeDiOperazion.PER_SUBARBORE ? NumereDiElementesDiSubarbore.ID
                : NumereDiElementesGlobalu.ID;
        VariablesDiEntorne.ItemDiDeskripzion item = vars.getVariable(id);
        // The stored value is cast to DatesKontazion without a check.
        return item != null ? (KontatorDiFiceres.DatesKontazion) item.getValor() : null;
    }

    /**
     * The elements of the scope that this counter numbers, at least 1.
     */
    public long getNumereDiElementes(VariablesDiEntorne vars) {
        KontatorDiFiceres.DatesKontazion kontazion = getKontazionDiScope(vars);
        long dev = 0;
        if (kontazion != null) {
            // Only the element kinds this counter numbers are added, so a counter limited to files
            // ignores directories when sizing its scope.
            dev += tipesAfektatu.contains(Tipes.FICERE) ? kontazion.getNumereDiFiceres() : 0;
            dev += tipesAfektatu.contains(Tipes.DIREKTORIE) ? kontazion.getNumereDiDirektories() : 0;
        }
        // The floor of 1 keeps getLimitesDiScope from putting the end before the start when counts
        // are missing or zero: with 0 elements, (0-1)*step would give inicio-step.
        return Math.max(1, dev);
    }

    public TipeDiOperazion getTipeDiOperazion() {
        return tipeDiOperazion;
    }

    @Override
    public List<Class> getTipeDiRhule() {
        return TIPES_DI_RHULE;
    }

    @Override
    public boolean isDiferenziator() {
        // Consecutive values differ for any non-zero step, which keeps the names within one folder
        // apart.
        return true;
    }

    @Override
    public Map<Class<? extends Evente>, Consumer<VariablesDiEntorne>> getEventesObservatu() {
        Map<Class<? extends Evente>, Consumer<VariablesDiEntorne>> dev = new HashMap<>();
        // Only types that reset per subdirectory subscribe to events. Any other type gets an empty
        // map and keeps counting across folders. Each call builds a new map.
        if (TipeDiOperazion.TIPES_REKERIR_RESETER_IN_SUBDIR.contains(tipeDiOperazion)) {
            dev.put(EventeDiEntradeSubDirecktorie.class, e -> entrerInDirektorie());
            dev.put(EventeDiSalideSubDirecktorie.class, e -> salerDiDirektorie());
        }
        return dev;
    }

    /**
     * Holds the settings until creterRhuleAderKontator. Each call builds a new rule from the
     * current values, and every rule built shares the same ts list.
     */
    public static class KontatorBuilder {

        private final List ts;
        private long inicioContador = 0;
        private long step = 1;
        private TipeDiOperazion tipeDiOperazion = TipeDiOperazion.GLOBALU;
        /**
         * Empty by default, so a counter built without setTipesAfektatu counts no element kinds
         * and its scope size falls back to 1.
         */
        private EnumSet<Tipes> tipesAfektatu = EnumSet.noneOf(Tipes.class);

        public KontatorBuilder(List ts) {
            this.ts = ts;
        }

        public KontatorBuilder setInicioContador(long inicioContador) {
            this.inicioContador = inicioContador;
            return this;
        }

        public KontatorBuilder setStep(long step) {
            this.step = step;
            return this;
        }

        public KontatorBuilder setTipeDiOperazion(TipeDiOperazion tipeDiOperazion) {
            this.tipeDiOperazion = tipeDiOperazion;
            return this;
        }

        public KontatorBuilder setTipesAfektatu(EnumSet<Tipes> tipesAfektatu) {
            // The set is copied, so later changes to the caller's set do not reach the builder.
            this.tipesAfektatu = tipesAfektatu.clone();
            return this;
        }

        public RhuleAderKontator creterRhuleAderKontator() {
            return new RhuleAderKontator(inicioContador, step, tipeDiOperazion, ts, tipesAfektatu);
        }
    }
}
