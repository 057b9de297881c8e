package com.renvovia.io.sistemedificeres.renaming.transformaziones;

import com.renvovia.io.ficeres.estatistikesDiFiceres.IKonsumeatorDiEstadistike;
import com.renvovia.io.ficeres.estatistikesDiFiceres.KontatorDiFiceres;
import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;
import com.renvovia.io.sistemedificeres.renaming.rhules.RhuleAderKontator;
import com.renvovia.io.sistemedificeres.renaming.rhules.TipeDiOperazion;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Pads a counter with zeros so that every number of its scope has the same width; the width comes
 * from the element count of the counter's scope, which this transformator asks for.
 */
public class PrependeatorDiZeros implements ITransformator<Number, String> {

    private static final List<Class> TIPES_DI_ENTRADE = Arrays.asList(Long.class, Integer.class);

    @Override
    public String transform(String actualValue, Number valor, VariablesDiEntorne vars, IRhule r) {
        // Outside a counter there is no scope, so the number is written as it is.
        int ancho = r instanceof RhuleAderKontator ? ((RhuleAderKontator) r).getNumereDiDigitesMaximu(vars) : 1;
        return String.format("%0" + ancho + "d", valor);
    }

    @Override
    public Collection<?> getTipesDiDateDiEntrade() {
        return TIPES_DI_ENTRADE;
    }

    @Override
    public List<IKonsumeatorDiEstadistike> getKonsumeatorDiEstadistikePurTipeDiOperazion(TipeDiOperazion tdo, IRhule r) {
        return r instanceof RhuleAderKontator && tdo == ((RhuleAderKontator) r).getTipeDiOperazion()
                ? Collections.singletonList(new KontatorDiFiceres())
                : Collections.emptyList();
    }
}
