package com.renvovia.io.sistemedificeres.renaming.eventes;

/**
 * Sent when the walk leaves a directory.
 */
public class EventeDiSalideSubDirecktorie extends Evente {
}
