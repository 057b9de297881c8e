package com.renvovia.io.sistemedificeres.renaming.transformaziones;

import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Writes a text in upper case, in lower case, or with a capital first letter. The first of a
 * chain works on the rule's value, the others on the text made so far.
 */
public class Kapitalizeator implements ITransformator<Object, String> {

    public enum Modu { MAJUSKULES, MINUSKULES, PRIMA_MAJUSKULE }

    private static final List<Class> TIPES_DI_ENTRADE = Arrays.asList(String.class);

    private final Modu modu;

    public Kapitalizeator(Modu modu) {
        this.modu = modu != null ? modu : Modu.MAJUSKULES;
    }

    @Override
    public String transform(String actualValue, Object valor, VariablesDiEntorne vars, IRhule r) {
        String texte = r.getTransformaziones().get(0) == this ? (String) valor : actualValue;
        switch (modu) {
            case MINUSKULES:
                return texte.toLowerCase();
            case PRIMA_MAJUSKULE:
                return texte.isEmpty() ? texte : texte.substring(0, 1).toUpperCase() + texte.substring(1).toLowerCase();
            default:
                return texte.toUpperCase();
        }
    }

    @Override
    public Collection<?> getTipesDiDateDiEntrade() {
        return TIPES_DI_ENTRADE;
    }
}
