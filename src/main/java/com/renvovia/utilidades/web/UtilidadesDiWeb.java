package com.renvovia.utilidades.web;

import java.net.URI;

import javafx.application.Application;

public final class UtilidadesDiWeb {

    private UtilidadesDiWeb() {
    }

    /**
     * Hands the address to the system browser through the application's HostServices. Without an
     * application nothing opens.
     */
    public static void openWebpage(URI uri, Application app) {
        if (app != null) {
            app.getHostServices().showDocument(uri.toString());
        }
    }
}
