package com.renvovia.languaje;

import java.util.ResourceBundle;

/*
 * Kontrolator de lokales per obtener Bundles
 */
public interface KontrolatorMultiLanguaje{

    /**
     * Obtener bundle para un ZOKALIZAZION
     * @param zokalizazion
     * @return ResourceBundle from Zokalizazion
     */
    public ResourceBundle getBundleFor(String zokalizazion);

}
