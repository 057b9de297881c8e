package com.renvovia.io.ficeres;

/**
 * Kinds of element a rule can rename. Saved files store the constant names.
 */
public enum Tipes {
    FICERE, DIREKTORIE
}
