package com.renvovia.urenametor.ui.listView;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.Initializable;
import javafx.scene.control.ListView;

/**
 * Controls a list whose entries the user reorders by dragging them. The reorder cells are set
 * here, since not every owner calls initialize.
 */
public class ListeOrdenabluKontrolator<T> implements Initializable {

    protected ListView<T> liste;
    protected ResourceBundle rb;

    public ListeOrdenabluKontrolator(ListView<T> liste) {
        this.liste = liste;
        liste.setCellFactory(l -> new ZeldeOrdenabluDiVisteDiListe<>(this));
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        this.rb = rb;
    }
}
