package com.renvovia.urenametor.kontrolatores;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.event.ActionEvent;
import javafx.fxml.Initializable;
import javafx.stage.Stage;

/**
 * FXML Controller class
 *
 */
public class KontrolatorDiDisclaimer extends Stage implements Initializable {

    
    /**
     * Initializes the controller class.
     * @param url
     * @param rb
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

    }

    public void OK(final ActionEvent ae) throws Exception {
        // The OK button only dismisses the disclaimer window; nothing records that the user
        // accepted it.
        this.hide();
    }

}
