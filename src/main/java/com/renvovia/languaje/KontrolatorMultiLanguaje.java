package com.renvovia.languaje;

import java.util.ResourceBundle;

/*
 * Kontrolator de lokales per obtener Bundles
 */
public interface KontrolatorMultiLanguaje{

    /**
     * Obtener bundle para un LOKALIZAZION
     * @param lokalizazion
     * @return ResourceBundle from Lokalizazion
     */
    public ResourceBundle getBundleFor(String lokalizazion);

}
