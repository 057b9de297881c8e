/*
 * Appends the current element's extension as a name part. The parent is given the ElementeAktualu
 * variable id, and preprozeserVariable turns the path read from it into text. The rule does not
 * differentiate names and observes no events.
 */
package com.renvovia.io.sistemedificeres.renaming.rhules;

import com.renvovia.io.ficeres.Tipes;
import com.renvovia.io.sistemedificeres.renaming.eventes.Evente;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.ElementeAktualu;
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
 * Appends the extension of the current file with its dot, e.g. ".jpg"; nothing for a file without
 * one.
 */
public class RhuleApenderExtension extends RuleAppendVar<Path> {

    private static final List TIPES_DI_RHULE = Arrays.asList(String.class);

    public RhuleApenderExtension(List ts, EnumSet<Tipes> tipesAfektatu) {
        super(ElementeAktualu.ID, ts, tipesAfektatu);
    }

    @Override
    public IRhule kloner() {
        return new RhuleApenderExtension(klonerTransformatores(), tipesAfektatu.clone());
    }

    @Override
    protected String preprozeserVariable(Path var) {
        // FilenameUtils takes the text after the last dot, so "photo.tar.gz" gives "gz", which is
        // then returned after the separator from RhuleApenderNameDiParente. A name without a dot
        // gives the empty string.
        String ext = FilenameUtils.getExtension(var.getFileName().toString());
        return ext.isEmpty() ? "" : RhuleApenderNameDiParente.EXTENSION_SEPARATOR + ext;
    }

    @Override
    public List<Class> getTipeDiRhule() {
        return TIPES_DI_RHULE;
    }

    @Override
    public boolean isDiferenziator() {
        // Many files in one folder can share an extension, so this part alone cannot tell names
        // apart.
        return false;
    }

    @Override
    public Map<Class<? extends Evente>, Consumer<VariablesDiEntorne>> getEventesObservatu() {
        return new HashMap<>();
    }
}
