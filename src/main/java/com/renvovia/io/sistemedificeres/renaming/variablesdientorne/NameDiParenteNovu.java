/*
 * Environment item holding a Path under the id "nameDiParenteNovu", with the per-file operation
 * type and no global flag. It follows the same pattern as the other Path items: clone rewraps the
 * current Path, and create casts its argument to Path.
 */
package com.renvovia.io.sistemedificeres.renaming.variablesdientorne;

import com.renvovia.io.sistemedificeres.renaming.rhules.TipeDiOperazion;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne.ItemDiDeskripzion;

import java.nio.file.Path;

public class NameDiParenteNovu extends ItemDiDeskripzion {

    public static final String ID = "nameDiParenteNovu";
    public static final String DESC = "nameDiParenteNovu.desk.konfigurazion";

    public static final TipeDiOperazion TIPE_DI_OPERAZION = TipeDiOperazion.FICERE;

    public NameDiParenteNovu(Path data) {
        super(ID, DESC, data);
    }
    
    @Override
    public ItemDiDeskripzion clone() throws CloneNotSupportedException {
        return new NameDiParenteNovu((Path) super.getValor());
    }

    @Override
    public TipeDiOperazion getTipeDiOperazion() {
        return TIPE_DI_OPERAZION;
    }

    @Override
    public NameDiParenteNovu create(Object data) {
        // A non-Path argument raises ClassCastException.
        return new NameDiParenteNovu((Path) data);
    }
}
