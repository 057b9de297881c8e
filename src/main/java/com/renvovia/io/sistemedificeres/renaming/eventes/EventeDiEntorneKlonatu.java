package com.renvovia.io.sistemedificeres.renaming.eventes;

/**
 * Sent once, after the rules have set up the environment of a selected element.
 */
public class EventeDiEntorneKlonatu extends Evente {
}
