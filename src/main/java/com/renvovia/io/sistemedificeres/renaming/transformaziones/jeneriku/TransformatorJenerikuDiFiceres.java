/*
 * Turns a File into the text used for naming: its base name, meaning the last path element without
 * the part after its last dot. One shared instance is handed out by getInstance, and transform
 * ignores the current value, the variables and the rule.
 */
package com.renvovia.io.sistemedificeres.renaming.transformaziones.jeneriku;

import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;
import com.renvovia.io.sistemedificeres.renaming.transformaziones.ITransformator;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne;

import java.io.File;

import org.apache.commons.io.FilenameUtils;

/**
 * transformatoru por expresiones sobre un ficere
 * 
 *
 */
public class TransformatorJenerikuDiFiceres implements ITransformator<File,String>{
    
    private static final TransformatorJenerikuDiFiceres instance = 
            new TransformatorJenerikuDiFiceres();
    
    private TransformatorJenerikuDiFiceres() {
        
    }
    
    public static final TransformatorJenerikuDiFiceres getInstance(){
        return instance;
    }
    
    @Override
    public String transform(String actualValue, File valor, VariablesDiEntorne vars, IRhule r) {
        // Example: /tmp/notes.old.txt gives notes.old.
        return FilenameUtils.getBaseName(valor.getAbsolutePath());
    }
    
}
