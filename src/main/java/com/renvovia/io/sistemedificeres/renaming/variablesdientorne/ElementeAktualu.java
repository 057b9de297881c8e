/*
 * Environment item that holds a Path under the id "ficere", with the per-file operation type.
 * clone and create each return a new item wrapping the given or current Path, so copies share the
 * Path object itself.
 */
package com.renvovia.io.sistemedificeres.renaming.variablesdientorne;

import com.renvovia.io.sistemedificeres.renaming.rhules.TipeDiOperazion;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne.ItemDiDeskripzion;

import java.nio.file.Path;

public class ElementeAktualu extends ItemDiDeskripzion{
    
    public static final String 
            ID = "ficere",
            DESC = "ficere.desk.konfigurazion"
            
            ;
    
    public static final TipeDiOperazion TIPE_DI_OPERAZION = TipeDiOperazion.FICERE;
    
    public ElementeAktualu(Path data) {
        super(ID,DESC,data);
    }
    
    
    @Override
    public ItemDiDeskripzion clone() throws CloneNotSupportedException {
        return new ElementeAktualu((Path)super.getValor());
    }

    @Override
    public TipeDiOperazion getTipeDiOperazion() {
        return TIPE_DI_OPERAZION;
    }


   
    @Override
    public ElementeAktualu create(Object data) {
        // Null data gives an empty item; a non-Path value raises ClassCastException.
        return new ElementeAktualu((Path) data);
    }

   
}
