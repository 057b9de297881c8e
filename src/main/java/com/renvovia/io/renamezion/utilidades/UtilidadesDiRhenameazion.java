package com.renvovia.io.renamezion.utilidades;

import com.renvovia.io.ficeres.TriadeDiNameDiFiceres;
import com.renvovia.io.sistemedificeres.renaming.eventes.Evente;
import com.renvovia.io.sistemedificeres.renaming.eventes.NotifikatorDiEventes;
import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne;
import com.renvovia.utilidades.function.TriFunction;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;

public final class UtilidadesDiRhenameazion {

    private UtilidadesDiRhenameazion() {
    }

    /**
     * The new name is the parts of the rules in list order; the extension is kept only when a
     * rule adds it.
     */
    public static String jenerarNombreNuevo(Path p, Collection<IRhule> rules, VariablesDiEntorne vars) {
        StringBuilder dev = new StringBuilder();
        rules.forEach(r -> r.applyRule(dev::append, vars));
        return dev.toString();
    }

    /**
     * The new path of p is null when there are no rules or they leave the name as it is.
     */
    public static TriadeDiNameDiFiceres jenerarNombreNuevo(Path p, VariablesDiEntorne vars,
            Collection<IRhule> rules, EnumSet<Evente.TIPOS_DE_ELEMENTOS> tipes, NotifikatorDiEventes nde,
            TriFunction<Path, Collection<IRhule>, VariablesDiEntorne, String> rhenameator) throws IOException {
        Path novu = null;
        if (rules != null && !rules.isEmpty()) {
            String name = rhenameator.apply(p, rules, vars);
            if (name != null && !name.isEmpty() && !name.equals(p.getFileName().toString())) {
                novu = p.resolveSibling(name);
            }
        }
        return new TriadeDiNameDiFiceres(p, novu, p);
    }

    /**
     * Puts the saved variables back, so the siblings that follow see the parent's values.
     */
    public static void restorerEntorne(VariablesDiEntorne vars, List<VariablesDiEntorne.ItemDiDeskripzion> gardatu) {
        gardatu.forEach(vars::setVariable);
    }
}
