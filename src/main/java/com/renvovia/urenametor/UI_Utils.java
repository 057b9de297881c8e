/*
 * Static helpers for the JavaFX interface. The private constructor keeps the class from being
 * instantiated.
 */
package com.renvovia.urenametor;

import javafx.scene.control.Alert;
import javafx.stage.Modality;
import javafx.stage.Window;

public final class UI_Utils {

    private UI_Utils() {
    }

    /**
     * Shows an alert and waits until the user closes it.
     */
    public static void createrAlerte(String titule, String texte, Modality modality, Alert.AlertType tipe, Window owner) {
        Alert alerte = new Alert(tipe);
        alerte.initModality(modality);
        alerte.initOwner(owner);
        alerte.setTitle(titule);
        // A null header leaves only the title and the content text.
        alerte.setHeaderText(null);
        alerte.setContentText(texte);
        // showAndWait blocks until the alert is closed, and JavaFX requires this call to run on
        // the FX application thread.
        alerte.showAndWait();
    }
}
