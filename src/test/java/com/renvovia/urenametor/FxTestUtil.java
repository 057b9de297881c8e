package com.renvovia.urenametor;

import com.renvovia.languaje.i18nKonfigurazion;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;
import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.DialogPane;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Stage;
import javafx.stage.Window;

/**
 * Starts the JavaFX toolkit once and loads the main window as MainApp does.
 */
public final class FxTestUtil {

    private static boolean started;

    private FxTestUtil() {
    }

    public static synchronized void inizierToolkit() throws InterruptedException {
        if (!started) {
            CountDownLatch latch = new CountDownLatch(1);
            Platform.startup(latch::countDown);
            Platform.setImplicitExit(false);
            latch.await(30, TimeUnit.SECONDS);
            started = true;
        }
    }

    /**
     * Runs c on the FX thread and returns its result; exceptions are rethrown here.
     */
    public static <V> V inThreadDiFx(Callable<V> c) throws Exception {
        inizierToolkit();
        CompletableFuture<V> f = new CompletableFuture<>();
        Platform.runLater(() -> {
            try {
                f.complete(c.call());
            } catch (Throwable t) {
                f.completeExceptionally(t);
            }
        });
        try {
            return f.get(60, TimeUnit.SECONDS);
        } catch (java.util.concurrent.ExecutionException ex) {
            throw ex.getCause() instanceof Exception ? (Exception) ex.getCause() : ex;
        }
    }

    /**
     * Runs c on the FX thread and returns the title and the text of the alert it shows, closing the
     * alert with its OK button; nulls when no alert shows.
     */
    public static String[] alerte(Callable<?> c) throws Exception {
        String[] texte = new String[2];
        inThreadDiFx(() -> {
            // Runs inside the alert's showAndWait.
            Platform.runLater(() -> Window.getWindows().stream().filter(w -> w.getScene().getRoot() instanceof DialogPane)
                    .findFirst().ifPresent(w -> {
                        DialogPane r = (DialogPane) w.getScene().getRoot();
                        texte[0] = ((Stage) w).getTitle();
                        texte[1] = r.getContentText();
                        ((Button) r.lookupButton(ButtonType.OK)).fire();
                    }));
            return c.call();
        });
        return texte;
    }

    /**
     * Loads /fxml/Scene.fxml with the main bundle into a scene, on the FX thread, and returns its
     * controller.
     */
    public static FXMLController kargerScene() throws Exception {
        return inThreadDiFx(() -> {
            FXMLLoader loader = new FXMLLoader();
            loader.setResources(i18nKonfigurazion.getBundle("i18n.URenametor"));
            loader.setLocation(MainApp.class.getResource("/fxml/Scene.fxml"));
            loader.setRoot(new AnchorPane());
            new Scene(loader.load());
            return loader.getController();
        });
    }
}
