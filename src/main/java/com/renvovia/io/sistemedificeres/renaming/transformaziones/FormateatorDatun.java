/*
 * Turns a date value into text with a DateTimeFormatter that is built once from the given pattern.
 * Calendar and Date values are first converted to local time in the system default zone, and any
 * other value is taken to be a LocalDateTime.
 */
package com.renvovia.io.sistemedificeres.renaming.transformaziones;

import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Formats a date with a pattern of DateTimeFormatter. The default pattern gives names that every
 * common file system takes: no ':' in them.
 */
public class FormateatorDatun implements ITransformator<Object, String> {

    public static final String PATTERN_DEFAULT = "yyyy-MM-dd HH.mm";
    private static final List<Class> TIPES_DI_ENTRADE = Arrays.asList(LocalDateTime.class,
            Calendar.class, GregorianCalendar.class, Date.class);

    private final DateTimeFormatter formateator;

    public FormateatorDatun(String pattern) {
        // ofPattern throws IllegalArgumentException for an invalid pattern, so the error surfaces
        // at construction. A null pattern uses the default.
        this.formateator = DateTimeFormatter.ofPattern(pattern != null ? pattern : PATTERN_DEFAULT);
    }

    @Override
    public String transform(String actualValue, Object valor, VariablesDiEntorne vars, IRhule r) {
        LocalDateTime datum;
        // GregorianCalendar is a Calendar, so it also takes this branch.
        if (valor instanceof Calendar) {
            datum = LocalDateTime.ofInstant(((Calendar) valor).toInstant(), ZoneId.systemDefault());
        } else if (valor instanceof Date) {
            datum = LocalDateTime.ofInstant(((Date) valor).toInstant(), ZoneId.systemDefault());
        } else {
            // A value that is neither a Calendar, a Date nor a LocalDateTime fails this cast with
            // ClassCastException.
            datum = (LocalDateTime) valor;
        }
        return formateator.format(datum);
    }

    @Override
    public Collection<?> getTipesDiDateDiEntrade() {
        return TIPES_DI_ENTRADE;
    }
}
