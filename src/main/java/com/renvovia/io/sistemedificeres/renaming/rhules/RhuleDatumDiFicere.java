/*
 * Base for rules that render a timestamp of the file found in the environment variable
 * ElementeAktualu.ID. preprozeserVariable reads the file's basic attributes and builds a Calendar
 * from the epoch milliseconds the subclass picks out. When reading fails, the result is null and
 * RuleAppendVar emits its alternative value, here the empty string. Subclasses supply
 * getAtributeMilis and kloner.
 */
package com.renvovia.io.sistemedificeres.renaming.rhules;

import com.renvovia.io.ficeres.Tipes;
import com.renvovia.io.sistemedificeres.renaming.eventes.Evente;
import com.renvovia.io.sistemedificeres.renaming.transformaziones.ITransformator;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.ElementeAktualu;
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
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class RhuleDatumDiFicere extends RuleAppendVar<Path> {

    /**
     * Calendar is the type the first transformator must accept, even though the variable read is a
     * Path, because transformators receive the preprocessed value.
     */
    protected static final List tipesDiRhule = Arrays.asList(Calendar.class);

    public RhuleDatumDiFicere(List<ITransformator<Path, String>> ts, EnumSet<Tipes> tipesAfektatu) {
        super(ElementeAktualu.ID, ts, tipesAfektatu);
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
            // The Calendar takes the default time zone and locale; only its instant is set from
            // the attributes.
            dev = Calendar.getInstance();
            dev.setTimeInMillis(getAtributeMilis(attrs));
        } catch (Exception e) {
            // The rule then gives its alternative value; the cause is logged.
            Logger.getLogger(RhuleDatumDiFicere.class.getName()).log(Level.SEVERE, null, e);
        }
        return dev;
    }

    @Override
    public void inizializerEntorne(VariablesDiEntorne entorne) {
    }

    /**
     * Must return epoch milliseconds taken from the given attributes, such as the creation or
     * last-modified time.
     */
    protected  abstract long getAtributeMilis(BasicFileAttributes attrs);
}
