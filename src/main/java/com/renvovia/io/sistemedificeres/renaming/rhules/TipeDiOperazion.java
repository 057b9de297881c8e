/*
 * Operation scopes, each with a depth: one level for per-directory and single-file scopes,
 * Integer.MAX_VALUE for the global and per-subtree scopes.
 */
package com.renvovia.io.sistemedificeres.renaming.rhules;

import java.util.EnumSet;

public enum TipeDiOperazion {
    GLOBALU(Integer.MAX_VALUE), PER_DIRECTORIE(1), PER_SUBARBORE(Integer.MAX_VALUE), FICERE(1);

    private final int profundidade;
    public final static EnumSet<TipeDiOperazion> TIPES_REKERIR_RESETER_IN_SUBDIR = EnumSet.of(PER_DIRECTORIE, PER_SUBARBORE);

    TipeDiOperazion(int prof) {
        this.profundidade = prof;
    }

    public int getProfundidade() {
        return profundidade;
    }
}
