package com.renvovia.io.ficeres;

import java.nio.file.Path;

/**
 * The old path of an element, the path it is wanted under and the path where it really is now.
 */
public class TriadeDiNameDiFiceres {

    private Path ficereAltu;
    private Path ficereNovu;
    private Path ficereRealu;

    public TriadeDiNameDiFiceres() {
    }

    public TriadeDiNameDiFiceres(Path ficereAltu, Path ficereNovu, Path ficereRealu) {
        this.ficereAltu = ficereAltu;
        this.ficereNovu = ficereNovu;
        this.ficereRealu = ficereRealu;
    }

    public Path getFicereAltu() {
        return ficereAltu;
    }

    /**
     * null when the rules leave the element unchanged.
     */
    public Path getFicereNovu() {
        return ficereNovu;
    }

    public void setFicereNovu(Path ficereNovu) {
        this.ficereNovu = ficereNovu;
    }

    public Path getFicereRealu() {
        return ficereRealu;
    }

    public void setFicereRealu(Path ficereRealu) {
        this.ficereRealu = ficereRealu;
    }
}
