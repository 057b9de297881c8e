package com.renvovia.io.sistemedificeres.renaming.eventes;

/**
 * Sent when the walk enters a directory.
 */
public class EventeDiEntradeSubDirecktorie extends Evente {
}
