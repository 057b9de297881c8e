/*
 * Runs the rename preview panel, where a checkbox starts and stops a preview that an
 * ArboreDiPrevisualizazion draws into a tree view. Before starting, it asks KaptureatorDiDates to
 * check its conditions. If they fail, it unticks the box and shows an error alert. Unticking the
 * box, or calling kanzelerPrevisualizazion from other code, stops the preview and empties the
 * tree.
 */
package com.renvovia.urenametor.kontrolatores;

import com.renvovia.i18n.Utils;
import com.renvovia.io.renamezion.previsualizazion.ArboreDiPrevisualizazion;
import com.renvovia.io.renamezion.previsualizazion.InformazionDiPrevisualizazion;
import com.renvovia.urenametor.ExzepzionDiUsuarie;
import com.renvovia.urenametor.KaptureatorDiDates;
import com.renvovia.urenametor.UI_Utils;

import java.io.IOException;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.regex.PatternSyntaxException;

import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Alert;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TreeView;
import javafx.stage.Modality;

public class KontrolatorDiPanelDiPrevisualizazion implements Initializable {
    @FXML
    private TreeView<InformazionDiPrevisualizazion> previsualizazion;
    @FXML
    private CheckBox visualizazionAktivu;

    private ArboreDiPrevisualizazion adp;

    private ResourceBundle resource;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The bundle is kept because later alerts translate their error codes with it. adp is
        // created here because the tree view has been injected by this point.
        this.resource = resources;
        adp = new ArboreDiPrevisualizazion(previsualizazion, resource);
    }

    @FXML
    public void kanbierPrevisualizazion(ActionEvent ae) throws InterruptedException, IOException {

        if (((CheckBox) ae.getSource()).isSelected()) {
            try {
                String[] kodesDiErhor = KaptureatorDiDates.getInstance().verifizierKondiziones();

                // A null result means every condition holds. Otherwise index 0 is a title key and
                // index 1 a message key; with no translation, the title falls back to an empty
                // string and the message to the key itself.
                if (kodesDiErhor == null) {
                    inizierPrevisualizazion();
                } else {
                    visualizazionAktivu.setSelected(false);
                    UI_Utils.createrAlerte(Utils.getI18nOrDefault(kodesDiErhor[0], "", resource), Utils.getI18nOrDefault(kodesDiErhor[1], kodesDiErhor[1], resource), Modality.APPLICATION_MODAL, Alert.AlertType.ERROR, previsualizazion.getScene().getWindow());
                }
            } catch (ExzepzionDiUsuarie | PatternSyntaxException edu) {
                // A user's mistake, or an invalid filter regex, brings its own text, not a key: shown
                // as renamer shows it.
                visualizazionAktivu.setSelected(false);
                UI_Utils.createrAlerte("Error", edu.getMessage(), Modality.APPLICATION_MODAL, Alert.AlertType.ERROR, previsualizazion.getScene().getWindow());
            }
        } else {
            kanzelerPrevisualizazion();
        }
    }

    private void inizierPrevisualizazion() throws InterruptedException, IOException {
        adp.createrPrevisualizazion(KaptureatorDiDates.getInstance());
    }

    /**
     * Also unticks the checkbox, so the box stays in step when the preview is cancelled by other
     * code rather than by the user.
     */
    public void kanzelerPrevisualizazion() {
        adp.detenerPrevisualizazion();
        previsualizazion.setRoot(null);
        visualizazionAktivu.setSelected(false);
    }
}
