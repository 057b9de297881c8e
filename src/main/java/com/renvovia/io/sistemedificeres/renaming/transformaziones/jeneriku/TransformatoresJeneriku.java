/*
 * Converts any value to a String by looking up a converter for the value's exact runtime class,
 * and falls back to toString when none is registered. The private constructor fills a static map
 * with the file converter and the date formatters, and registrerTipeDiTransformator can add or
 * replace entries afterwards.
 */
package com.renvovia.io.sistemedificeres.renaming.transformaziones.jeneriku;

import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;
import com.renvovia.io.sistemedificeres.renaming.transformaziones.FormateatorDatun;
import com.renvovia.io.sistemedificeres.renaming.transformaziones.ITransformator;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne;

import java.io.File;
import java.time.LocalDateTime;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * tipo generica para convertir los tipos de entrada en 
 * string
 * 
 *
 */
public final class TransformatoresJeneriku implements ITransformator<Object,String>{

    /**
     * Shared by every instance. Keys are matched exactly, so subclasses of a registered class do
     * not get its converter.
     */
    private static final HashMap<Class,ITransformator> transformatoresGeneriku = new HashMap<>();
    
    /**
     * Must stay after the map field: static fields initialize in order, and the constructor writes
     * into the map.
     */
    private static final TransformatoresJeneriku instance = new TransformatoresJeneriku();
    
    /**
     * constructor privado
     */
    private TransformatoresJeneriku() {
        // transformator de ficeres
        registrerTipeDiTransformator(File.class, TransformatorJenerikuDiFiceres.getInstance());
        // formateatores de datumes
        registrerTipeDiTransformator(Calendar.class, new FormateatorDatun(null));
        registrerTipeDiTransformator(Date.class, new FormateatorDatun(null));
        // Needed alongside Calendar because the lookup uses the value's concrete class, and
        // Calendar itself is abstract.
        registrerTipeDiTransformator(GregorianCalendar.class, new FormateatorDatun(null));
        registrerTipeDiTransformator(LocalDateTime.class, new FormateatorDatun(null));
    }
    
    
    public static final synchronized TransformatoresJeneriku getInstance() {
        return instance;
    }
    
      
    public void registrerTipeDiTransformator(Class c, ITransformator tg){
        transformatoresGeneriku.put(c, tg);
    }

    @Override
    public String transform( String actualValue, Object valor, VariablesDiEntorne vars, IRhule r)  {
        // A null value yields the empty string.
        String dev = "";
        if(valor != null){
            Class tipe = valor.getClass();
            ITransformator tg = transformatoresGeneriku.get(tipe);
            if(tg != null){
                dev = (String)tg.transform(actualValue, valor,vars,r);
            }
            else {
                dev = valor.toString();
            }
        }
        return dev;
    }


}
