/*
 * Makes the counter end at contadorObjetivo instead of starting there. nextValor restarts at the
 * computed first value whenever the counts object for the scope in the environment changes, and
 * the scope's element count decides where that first value lies. Entering and leaving directories
 * also saves and restores the counts object in use, alongside the inherited counter stack, so a
 * parent scope resumes without restarting.
 */
package com.renvovia.io.sistemedificeres.renaming.rhules;

import com.renvovia.io.ficeres.Tipes;
import com.renvovia.io.ficeres.estatistikesDiFiceres.IKonsumeatorDiEstadistike;
import com.renvovia.io.ficeres.estatistikesDiFiceres.KontatorDiFiceres;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;

/**
 * A counter placed so that the last element of its scope gets the target: rising gives ...,
 * target-step, target; falling gives ..., target+step, target. The scope's element count comes from
 * the KontatorDiFiceres statistics that this rule asks for.
 */
public class RhuleAderKontatorTerminazionInNumere extends RhuleAderKontator {

    private final long contadorObjetivo;
    private final boolean sentidoAscendente;
    /**
     * The counts whose scope aktualu belongs to; new counts start a new scope.
     */
    private KontatorDiFiceres.DatesKontazion kontazionUsatu;
    private final Deque<Optional<KontatorDiFiceres.DatesKontazion>> kontazionesDiParentes = new ArrayDeque<>();

    private RhuleAderKontatorTerminazionInNumere(long contadorObjetivo, long step, boolean sentidoAscendente,
            TipeDiOperazion tipeDiOperazion, List ts, EnumSet<Tipes> tipesAfektatu) {
        // The target is passed as the parent's inicio. When no counts are stored, both kontazion
        // and kontazionUsatu are null, so no restart happens and counting begins at the target
        // itself.
        super(contadorObjetivo, step, tipeDiOperazion, ts, tipesAfektatu);
        this.contadorObjetivo = contadorObjetivo;
        this.sentidoAscendente = sentidoAscendente;
    }

    @Override
    public IRhule kloner() {
        return new RhuleAderKontatorTerminazionInNumere(contadorObjetivo, step, sentidoAscendente,
                tipeDiOperazion, klonerTransformatores(), tipesAfektatu.clone());
    }

    /**
     * Rising adds step and falling subtracts it, so the values approach the target from below or
     * from above.
     */
    private long getStepKonSentido() {
        return sentidoAscendente ? step : -step;
    }

    @Override
    protected long nextValor(VariablesDiEntorne vars) {
        KontatorDiFiceres.DatesKontazion kontazion = getKontazionDiScope(vars);
        // The comparison is by identity: a different counts object marks a new scope, and counting
        // restarts at that scope's first limit.
        if (kontazion != kontazionUsatu) {
            kontazionUsatu = kontazion;
            aktualu = getLimitesDiScope(vars)[0];
        }
        long dev = aktualu;
        aktualu += getStepKonSentido();
        return dev;
    }

    @Override
    protected long[] getLimitesDiScope(VariablesDiEntorne vars) {
        // Rising, with target 10, step 2 and 4 elements, the first limit is 10 - 3*2 = 4, giving
        // 4, 6, 8, 10. Falling gives 10 + 3*2 = 16, then 16, 14, 12, 10.
        return new long[]{contadorObjetivo - (getNumereDiElementes(vars) - 1) * getStepKonSentido(), contadorObjetivo};
    }

    @Override
    protected void entrerInDirektorie() {
        super.entrerInDirektorie();
        // Optional wraps a counts object that may still be null, because ArrayDeque rejects null
        // elements.
        kontazionesDiParentes.push(Optional.ofNullable(kontazionUsatu));
    }

    @Override
    protected void salerDiDirektorie() {
        super.salerDiDirektorie();
        if (!kontazionesDiParentes.isEmpty()) {
            // Restores the parent's counts object, so the parent's next element matches it and
            // continues from the restored aktualu instead of restarting.
            kontazionUsatu = kontazionesDiParentes.pop().orElse(null);
        }
    }

    @Override
    public List<IKonsumeatorDiEstadistike> getKonsumeatorDiEstadistikePurTipeDiOperazion(TipeDiOperazion tdo) {
        List<IKonsumeatorDiEstadistike> dev = super.getKonsumeatorDiEstadistikePurTipeDiOperazion(tdo);
        // The counts statistic is requested only for this rule's own operation type, because the
        // first value depends on it. The contains check with a fresh instance prevents a duplicate
        // only as far as KontatorDiFiceres equality allows.
        if (tdo == tipeDiOperazion && !dev.contains(new KontatorDiFiceres())) {
            dev.add(new KontatorDiFiceres());
        }
        return dev;
    }

    /**
     * Plays the same role as KontatorBuilder, with a target in place of a start value and an added
     * direction flag.
     */
    public static class Konstruktor {

        private final List ts;
        private long contadorObjetivo = 0;
        private long step = 1;
        /**
         * Falling by default: without setSentidoAscendente, the values run down to the target.
         */
        private boolean sentidoAscendente = false;
        private TipeDiOperazion tipeDiOperazion = TipeDiOperazion.GLOBALU;
        private EnumSet<Tipes> tipesAfektatu = EnumSet.noneOf(Tipes.class);

        public Konstruktor(List ts) {
            this.ts = ts;
        }

        public Konstruktor setContadorObjetivo(long contadorObjetivo) {
            this.contadorObjetivo = contadorObjetivo;
            return this;
        }

        public Konstruktor setStep(long step) {
            this.step = step;
            return this;
        }

        public Konstruktor setTipeDiOperazion(TipeDiOperazion tipeDiOperazion) {
            this.tipeDiOperazion = tipeDiOperazion;
            return this;
        }

        public Konstruktor setSentidoAscendente(boolean sentidoAscendente) {
            this.sentidoAscendente = sentidoAscendente;
            return this;
        }

        public Konstruktor setTipesAfektatu(EnumSet<Tipes> tipesAfektatu) {
            this.tipesAfektatu = tipesAfektatu.clone();
            return this;
        }

        public RhuleAderKontatorTerminazionInNumere creterRhuleAderKontator() {
            return new RhuleAderKontatorTerminazionInNumere(contadorObjetivo, step, sentidoAscendente,
                    tipeDiOperazion, ts, tipesAfektatu);
        }
    }
}
