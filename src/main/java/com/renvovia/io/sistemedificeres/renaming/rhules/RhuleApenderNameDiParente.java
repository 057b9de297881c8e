package com.renvovia.io.sistemedificeres.renaming.rhules;

import com.renvovia.io.ficeres.Tipes;
import com.renvovia.io.sistemedificeres.renaming.eventes.Evente;
import com.renvovia.io.sistemedificeres.renaming.transformaziones.ITransformator;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.NameDiParenteAntiku;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.NameDiParenteNovu;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.apache.commons.io.FilenameUtils;

/**
 * Appends the name of a path held in the environment; the flag picks which of the two
 * variables supplies that path.
 */
public final class RhuleApenderNameDiParente extends RuleAppendVar<Path> {

    static public final String EXTENSION_SEPARATOR = ".";
    private final boolean userNameAntiku;
    private final static List TIPES_DI_RHULE = Arrays.asList(String.class);

    public RhuleApenderNameDiParente(boolean userNameAntiku, List<ITransformator<Path, String>> ts, EnumSet<Tipes> tipesAfektatu) {
        // The variable name is fixed here, so kloner must pass the same flag for the clone to read
        // the same variable.
        super((userNameAntiku ? NameDiParenteAntiku.ID : NameDiParenteNovu.ID), ts, tipesAfektatu);
        this.userNameAntiku = userNameAntiku;
    }

    @Override
    public IRhule kloner() {
        List<ITransformator<Path, String>> transformatoresKlonatu = klonerTransformatores();
        return new RhuleApenderNameDiParente(userNameAntiku, transformatoresKlonatu, tipesAfektatu.clone());
    }

    @Override
    public List<Class> getTipeDiRhule() {
        return TIPES_DI_RHULE;
    }

    @Override
    protected String preprozeserVariable(Path var) {
        // The path is made absolute first so a relative path still yields a last component; a
        // folder's name is its whole last component, e.g. "/fotos/Trip 2023.05" gives "Trip 2023.05".
        return FilenameUtils.getName(var.toAbsolutePath().toString());
    }

    @Override
    public boolean isDiferenziator() {
        return false;
    }

    @Override
    public void inizializerEntorne(VariablesDiEntorne entorne) {
    }

    @Override
    public Map<Class<? extends Evente>, Consumer<VariablesDiEntorne>> getEventesObservatu() {
        return new HashMap<>();
    }
}
