package com.renvovia.io.ficeres.estatistikesDiFiceres;

import java.nio.file.Path;
import java.util.function.Consumer;

/**
 * Gathers one statistic over the elements that a RhekolektorEstadistiku walks through.
 */
public interface IKonsumeatorDiEstadistike extends Consumer<Path> {

    /**
     * A fresh, empty consumer of the same class.
     */
    IKonsumeatorDiEstadistike newInstance();

    /**
     * The gathered result, of the type the description items of this statistic read.
     */
    Object getDates();
}
