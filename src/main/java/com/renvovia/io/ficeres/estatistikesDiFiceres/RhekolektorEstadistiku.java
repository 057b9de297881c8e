/*
 * Walks one folder with Files.walkFileTree, without following links, down to profundidad levels,
 * and feeds each entry that passes the filter to every consumer in list order. Consumers are added
 * before prozeser and read back through getKonsumeatores; the list persists, so they keep
 * gathering across calls.
 */
package com.renvovia.io.ficeres.estatistikesDiFiceres;

import com.renvovia.io.ficeres.filteres.Filterator;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Walks a folder down to a depth and feeds each entry that passes the filters to every consumer.
 * A folder that the filters refuse is not entered.
 */
public class RhekolektorEstadistiku {

    private final Filterator filterator;
    private final int profundidad;
    private final List<IKonsumeatorDiEstadistike> konsumeatores = new ArrayList<>();

    public RhekolektorEstadistiku(Filterator filterator, int profundidad) {
        this.filterator = filterator;
        // A negative depth becomes 0; then only the start folder is visited and nothing is fed.
        this.profundidad = Math.max(0, profundidad);
    }

    public void aderKlasesDiKonsumeatores(List<IKonsumeatorDiEstadistike> ks) {
        konsumeatores.addAll(ks);
    }

    public void prozeser(Path d) throws IOException {
        Files.walkFileTree(d, EnumSet.noneOf(java.nio.file.FileVisitOption.class), profundidad, new SimpleFileVisitor<Path>() {
            @Override
            public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) {
                // The start folder is entered and never fed, whatever the filters say.
                if (dir.equals(d)) {
                    return FileVisitResult.CONTINUE;
                }
                if (!filterator.filter(dir)) {
                    return FileVisitResult.SKIP_SUBTREE;
                }
                konsumeatores.forEach(k -> k.accept(dir));
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult visitFile(Path f, BasicFileAttributes attrs) {
                // At the last level the depth allows, folders arrive here rather than in
                // preVisitDirectory, so they are fed but not entered; at depth 0 the start itself
                // arrives here.
                if (!f.equals(d) && filterator.filter(f)) {
                    konsumeatores.forEach(k -> k.accept(f));
                }
                return FileVisitResult.CONTINUE;
            }
        });
    }

    public List<IKonsumeatorDiEstadistike> getKonsumeatores() {
        return konsumeatores;
    }
}
