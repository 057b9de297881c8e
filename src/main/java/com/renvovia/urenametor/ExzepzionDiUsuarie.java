package com.renvovia.urenametor;

/**
 * Unchecked exception; renamer and the preview show its message in an error alert.
 */
public class ExzepzionDiUsuarie extends RuntimeException {

    public ExzepzionDiUsuarie(String texte) {
        super(texte);
    }
    
}
