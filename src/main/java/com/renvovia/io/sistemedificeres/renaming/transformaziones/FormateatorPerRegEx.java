package com.renvovia.io.sistemedificeres.renaming.transformaziones;

import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Replaces what a regular expression matches with a replacement. The first of a chain works on
 * the rule's value, the others on the text made so far.
 */
public class FormateatorPerRegEx implements ITransformator<Object, String> {

    private static final List<Class> TIPES_DI_ENTRADE = Arrays.asList(String.class);

    private final Pattern regex;
    private final String rhemplazo;

    /**
     * @throws java.util.regex.PatternSyntaxException if regex is not a valid expression
     */
    public FormateatorPerRegEx(String regex, String rhemplazo) {
        this.regex = Pattern.compile(regex);
        this.rhemplazo = rhemplazo;
    }

    @Override
    public String transform(String actualValue, Object valor, VariablesDiEntorne vars, IRhule r) {
        String texte = r.getTransformaziones().get(0) == this ? (String) valor : actualValue;
        return regex.matcher(texte).replaceAll(rhemplazo);
    }

    @Override
    public Collection<?> getTipesDiDateDiEntrade() {
        return TIPES_DI_ENTRADE;
    }
}
