package com.renvovia.io.sistemedificeres.renaming.rhules;

import com.renvovia.io.ficeres.Tipes;
import com.renvovia.io.sistemedificeres.renaming.eventes.Evente;
import com.renvovia.io.sistemedificeres.renaming.transformaziones.ITransformator;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Arrays;
import java.util.Calendar;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Base for rules that read a timestamp from the attributes of the "ficere" path; subclasses choose
 * which timestamp.
 */
public abstract class RhuleDatumDiFicere extends RuleAppendVar<Path> {

    /**
     * Calendar is the value handed to the transformators, so the first one must accept Calendar.
     */
    protected static final List tipesDiRhule = Arrays.asList(Calendar.class);

    public RhuleDatumDiFicere(List<ITransformator<Path, String>> ts, EnumSet<Tipes> tipesAfektatu) {
        super("ficere", ts, tipesAfektatu);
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

    @Override
    protected Calendar preprozeserVariable(Path var) {
        Calendar dev = null;
        try {
            BasicFileAttributes attrs = Files.readAttributes(var, BasicFileAttributes.class);
            dev = Calendar.getInstance();
            dev.setTimeInMillis(getAtributeMilis(attrs));
        } catch (Exception e) {  }
        return dev;
    }

    @Override
    public void inizializerEntorne(VariablesDiEntorne entorne) {
    }

    protected  abstract long getAtributeMilis(BasicFileAttributes attrs);
}
