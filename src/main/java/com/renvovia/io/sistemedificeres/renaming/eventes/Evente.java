package com.renvovia.io.sistemedificeres.renaming.eventes;

/**
 * An event of the walk that rules can observe through getEventesObservatu.
 */
public abstract class Evente {

    public enum TIPOS_DE_ELEMENTOS {
        FILE, DIRECTORY
    }
}
