package com.renvovia.io.renamezion.previsualizazion;

import java.io.IOException;
import java.util.ResourceBundle;

import javafx.scene.control.TreeView;

// PLACEHOLDER: to be replaced by the preview helper
public class ArboreDiPrevisualizazion {

    public ArboreDiPrevisualizazion(TreeView<InformazionDiPrevisualizazion> tree, ResourceBundle rb) {
    }

    public void createrPrevisualizazion(IProveatorDiInformazion<?, ?> proveator) throws InterruptedException, IOException {
    }

    public void detenerPrevisualizazion() {
    }
}
