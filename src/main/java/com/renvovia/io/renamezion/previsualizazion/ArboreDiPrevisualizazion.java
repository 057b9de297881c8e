package com.renvovia.io.renamezion.previsualizazion;

import com.renvovia.io.ficeres.TriadeDiNameDiFiceres;
import com.renvovia.io.ficeres.filteres.Filterator;
import com.renvovia.io.renamezion.Nameator;
import com.renvovia.io.sistemedificeres.konparatores.KomparatorDiFiceres;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.function.BiConsumer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.application.Platform;
import javafx.scene.control.TreeItem;
import javafx.scene.control.TreeView;

/**
 * Runs the renaming engine without touching the disk and shows, for each selected entry and the
 * entries of each folder, the name the rename would give.
 */
public class ArboreDiPrevisualizazion {

    private final TreeView<InformazionDiPrevisualizazion> arbore;
    /**
     * The run under way and its background thread; null when none runs. Read and written on the
     * FX thread.
     */
    private Nameator nameator;
    private Thread hilo;

    public ArboreDiPrevisualizazion(TreeView<InformazionDiPrevisualizazion> tree, ResourceBundle rb) {
        this.arbore = tree;
        tree.setShowRoot(false);
    }

    /**
     * Reads the settings here, on the FX thread, runs the engine on a background thread and fills
     * the tree on the FX thread when it is done.
     */
    public void createrPrevisualizazion(IProveatorDiInformazion<?, ?> proveator) throws InterruptedException, IOException {
        detenerPrevisualizazion();
        List<Path> elementes = new ArrayList<>(proveator.getListeDiFiceres());
        Filterator filterator = proveator.getFilterator();
        KomparatorDiFiceres ordenator = proveator.getOrdenator();
        boolean renombrarRaiz = proveator.isRenombrarRaiz();
        int maxProf = proveator.getMaxProf() <= -1 ? Integer.MAX_VALUE : proveator.getMaxProf();
        Nameator n = new Nameator.Konstruktor()
                .setReglesDiDirektories(proveator.getReglesDiDirektories())
                .setReglesDiFiceres(proveator.getReglesDiFiceres())
                .setOrdenator(ordenator)
                .setFilterator(filterator)
                .setRenombrarRaiz(renombrarRaiz)
                .setMaxProf(maxProf)
                .konstruir();
        // The simulated disk: a path mapped to true is taken, to false freed; any other path is as
        // it is on disk. Each simulated path maps to the element's path on disk.
        Map<Path, Boolean> okupatu = new HashMap<>();
        Map<Path, Path> originu = new HashMap<>();
        Map<Path, Path> novuPerAntiku = new HashMap<>();
        n.setFuncCambio((f, nameNovu, gardeator, triade) -> kanbierSimulatu(okupatu, originu, f, nameNovu, gardeator, triade));
        n.setGardeatorKanbies((f1, f2) -> novuPerAntiku.put(originu.get(f2), f2));
        Thread h = new Thread(() -> {
            Thread este = Thread.currentThread();
            try {
                n.inizierProzesazion(elementes);
                TreeItem<InformazionDiPrevisualizazion> radix = new TreeItem<>();
                for (Path p : elementes) {
                    TreeItem<InformazionDiPrevisualizazion> item = createrItem(p, novuPerAntiku);
                    if (Files.isDirectory(p)) {
                        aderEntrades(item, p, renombrarRaiz ? 1 : 0, maxProf, filterator, ordenator, novuPerAntiku);
                    }
                    radix.getChildren().add(item);
                }
                Platform.runLater(() -> {
                    // A preview stopped or replaced meanwhile leaves the tree as it is.
                    if (hilo == este) {
                        arbore.setRoot(radix);
                        hilo = null;
                        nameator = null;
                    }
                });
            } catch (InterruptedException ex) {
                // Stopped by detenerPrevisualizazion.
            } catch (IOException ex) {
                Logger.getLogger(ArboreDiPrevisualizazion.class.getName()).log(Level.SEVERE, null, ex);
            }
        });
        nameator = n;
        hilo = h;
        h.setDaemon(true);
        h.start();
    }

    /**
     * Stops the preview under way, if any; its tree is not shown.
     */
    public void detenerPrevisualizazion() {
        if (hilo != null) {
            hilo.interrupt();
            nameator.detenerEjekuzion();
            hilo = null;
            nameator = null;
        }
    }

    /**
     * Keeps the contract of UtilidadesDiFicere.cambiarNombre on the simulated disk: false when the
     * name is taken, otherwise the change is recorded and triade holds the new path.
     */
    private static Boolean kanbierSimulatu(Map<Path, Boolean> okupatu, Map<Path, Path> originu, Path f,
            String nameNovu, BiConsumer<Path, Path> gardeator, TriadeDiNameDiFiceres triade) {
        synchronized (okupatu) {
            Path novu = f.resolveSibling(nameNovu);
            if (!novu.equals(f)) {
                if (okupatu.getOrDefault(novu, Files.exists(novu, LinkOption.NOFOLLOW_LINKS))) {
                    return false;
                }
                okupatu.put(f, false);
                okupatu.put(novu, true);
                originu.put(novu, originu.getOrDefault(f, f));
                if (gardeator != null) {
                    gardeator.accept(f, novu);
                }
            }
            triade.setFicereNovu(novu);
            return true;
        }
    }

    private static TreeItem<InformazionDiPrevisualizazion> createrItem(Path p, Map<Path, Path> novuPerAntiku) {
        Path novu = novuPerAntiku.get(p);
        TreeItem<InformazionDiPrevisualizazion> dev = new TreeItem<>(new InformazionDiPrevisualizazion(
                p.getFileName().toString(), novu != null ? novu.getFileName().toString() : null));
        dev.setExpanded(true);
        return dev;
    }

    /**
     * Adds the entries of dir that the engine walks: filtered, sorted, and only while nivel is
     * within maxProf.
     */
    private static void aderEntrades(TreeItem<InformazionDiPrevisualizazion> item, Path dir, int nivel, int maxProf,
            Filterator filterator, KomparatorDiFiceres ordenator, Map<Path, Path> novuPerAntiku) throws IOException {
        if (nivel <= maxProf) {
            List<Path> entrades;
            try (Stream<Path> s = Files.list(dir)) {
                entrades = s.filter(e -> filterator.filter(e)).sorted(ordenator).collect(Collectors.toList());
            }
            for (Path e : entrades) {
                TreeItem<InformazionDiPrevisualizazion> hijo = createrItem(e, novuPerAntiku);
                if (Files.isDirectory(e)) {
                    aderEntrades(hijo, e, nivel + 1, maxProf, filterator, ordenator, novuPerAntiku);
                }
                item.getChildren().add(hijo);
            }
        }
    }
}
