package com.renvovia.io.sistemedificeres.renaming.eventes;

import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Hands each event to the rules that observe it. A rule registered through both lists is the same
 * instance and is notified once.
 */
public class NotifikatorDiEventes {

    private final Map<IRhule, Evente.TIPOS_DE_ELEMENTOS> rhules = new IdentityHashMap<>();

    public NotifikatorDiEventes put(List<IRhule> rs, Evente.TIPOS_DE_ELEMENTOS tipe) {
        rs.forEach(r -> rhules.putIfAbsent(r, tipe));
        return this;
    }

    public void notifyEvente(Evente e, VariablesDiEntorne entorne) {
        rhules.keySet().forEach(r -> {
            Consumer<VariablesDiEntorne> c = r.getEventesObservatu().get(e.getClass());
            if (c != null) {
                c.accept(entorne);
            }
        });
    }
}
