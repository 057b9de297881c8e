/*
 * Backs a JavaFX selection panel that gathers file and directory paths into a list view from
 * chooser dialogs or drag-and-drop, and exposes the recursion radio button, the level spinner and
 * the rhenamerRaizes checkbox through getters. Every add goes through aderItemesListe, so a path
 * already listed is never added again. The nested JAXB adapter turns this state into an
 * EstadeExportabluDiSelekzion and back. Unmarshalling builds no new controller: it writes the
 * saved state into the instance returned by KaptureatorDiDates and returns null.
 */
package com.renvovia.urenametor.kontrolatores;

import com.renvovia.i18n.Utils;
import com.renvovia.urenametor.KaptureatorDiDates;
import com.renvovia.urenametor.kontrolatores.xml.EstadeExportabluDiSelekzion;

import java.io.File;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ListView;
import javafx.scene.control.RadioButton;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.Tooltip;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;
import javafx.stage.DirectoryChooser;
import javafx.stage.FileChooser;

import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlJavaTypeAdapter(KontrolatorDiPanelDiSelekzion.Adapter.class)
public class KontrolatorDiPanelDiSelekzion implements Initializable {
    /**
     * Both choosers are static, so every controller instance shares them, and each initialize call
     * sets their title and start directory again.
     */
    private static final FileChooser FC = new FileChooser();
    private static final DirectoryChooser DC = new DirectoryChooser();
    /**
     * The list of files.
     */
    @FXML
    private ListView<Path> listeDiFiceres;

    /**
     * The "Add files" button.
     */
    @FXML
    private Button aderFiceresBoton;

    /**
     * The "Add directory" button.
     */
    @FXML
    private Button aderDirektorieBoton;

    /**
     * The "User defined level" radio button.
     */
    @FXML
    private RadioButton nivelesDiRhekursividadeDiUsuarie;

    /**
     * The recursivity toggle group.
     */
    @FXML
    private ToggleGroup rhekursividade;

    /**
     * The level selector.
     */
    @FXML
    private Spinner<Integer> nivele;

    /**
     * The rhenamer raizes select checkbox.
     */
    @FXML
    private CheckBox rhenamerRaizes;

    private ResourceBundle bundle;

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        bundle = rb;

        FC.setTitle(Utils.getI18nOrDefault("window.filechooser.ficeres.title", "", rb));
        FC.setInitialDirectory(new File(System.getProperty("user.home")));

        DC.setTitle(Utils.getI18nOrDefault("window.filechooser.direktorie.title", "", rb));
        DC.setInitialDirectory(new File(System.getProperty("user.home")));

        aderFiceresBoton.setTooltip(new Tooltip(Utils.getI18nOrDefault("renametor.ui.selekzion.buton.aderFiceres.tooltip", "", rb)));
        aderDirektorieBoton.setTooltip(new Tooltip(Utils.getI18nOrDefault("renametor.ui.selekzion.buton.aderDirektories.tooltip", "", rb)));

        // The level can range from 0 to Integer.MAX_VALUE and starts at 0, so getNivele has a
        // value to unbox before the user touches the spinner.
        nivele.setValueFactory(new SpinnerValueFactory.IntegerSpinnerValueFactory(0, Integer.MAX_VALUE, 0));
    }

    /**
     * Adds the files/directories of the given list to the items list,
     * skipping those already present.
     */
    private void aderItemesListe(final List<Path> l) {
        // The contains check scans the whole list for each path, so adding n paths to m items
        // costs about n times m comparisons.
        final ObservableList<Path> items = listeDiFiceres.getItems();

        // The sequential stream sends each path through the filter and add before the next path,
        // so duplicates within l are skipped too: dropping [a, a] on an empty list adds a once.
        l.stream()
                .filter((f) -> !items.contains(f))
                .forEach((file) -> items.add(file));
    }

    /**
     * Removes the selected items.
     *
     * @param e the "Remove selected" button action event
     */
    @FXML
    public void removerElementeDiLIsteDiFiceres(final ActionEvent e) {
        // removeAll drops every item equal to one of the selected paths.
        final List selectedItems = listeDiFiceres.getSelectionModel().getSelectedItems();

        // An empty selection leaves the list unchanged.
        if ((selectedItems != null) && !selectedItems.isEmpty()) {
            listeDiFiceres.getItems().removeAll(selectedItems);
        }
    }

    /**
     * Event handler used by the Urenametor UI when the JavaFX drag gesture
     * is recognized for a file.
     *
     * @param event the drag gesture event
     */
    @FXML
    public void ficeresInListeDiFiceresIniziatu(final DragEvent event) {
        // Only a drag that carries files is accepted, as a copy; any other drag is consumed here
        // and goes no further.
        final Dragboard db = event.getDragboard();

        if (db.hasFiles()) {
            event.acceptTransferModes(TransferMode.COPY);
        } else {
            event.consume();
        }
    }

    @FXML
    public void ficeresInListeDiFiceresOver(final DragEvent event) {
        // The drag-over handler repeats the file check, because a drop is delivered only where a
        // transfer mode was accepted while dragging over.
        final Dragboard db = event.getDragboard();

        if (db.hasFiles()) {
            event.acceptTransferModes(TransferMode.COPY);
        } else {
            event.consume();
        }
    }

    /**
     * Event handler used by the Urenametor UI when one or more files
     * are dropped on the file list view.
     *
     * @param event the drag-n-drop event
     */
    @FXML
    public void ficeresInListeDiFiceres(final DragEvent event) {
        final Dragboard db = event.getDragboard();
        // success stays false when the dragboard holds no files, so the drag source is told the
        // drop failed.
        boolean success = false;

        if (db.hasFiles()) {
            success = true;

            // Each dropped File becomes a Path and is deduplicated like paths from the choosers.
            aderItemesListe(db.getFiles().stream().map((f) -> f.toPath()).collect(Collectors.toList()));
        }

        event.setDropCompleted(success);
        event.consume();
    }

    @FXML
    private void ficeresInListeDiFiceresDetektu(MouseEvent event) {
    }

    /**
     * Takes a directory from a directory chooser dialog, then
     * adds it to the file list view.
     *
     * @param e the "Add directories" button action event
     */
    @FXML
    public void aderDirektories(final ActionEvent e) {
        // The single chosen directory is wrapped in a list so it takes the same dedup path as
        // files.
        List<Path> itemes = new ArrayList<>();
        // The event source must be a Node, or the cast fails; its window owns the dialog, and a
        // cancelled dialog returns null, which adds nothing.
        final File f = DC.showDialog(((Node) e.getSource()).getScene().getWindow());

        if (f != null) {
            itemes.add(f.toPath());

            aderItemesListe(itemes);
        }
    }

    @FXML
    public void aderFiceres(final ActionEvent e) {
        // The file dialog is owned by the window of the node that fired the event, the same way as
        // the directory dialog.
        final List<File> listeDiFiceresSelekzionatu = FC.showOpenMultipleDialog(((Node) e.getSource()).getScene().getWindow());

        // the dialog returns null when cancelled
        if (listeDiFiceresSelekzionatu != null) {
            aderItemesListe(listeDiFiceresSelekzionatu.stream().map((f) -> f.toPath()).collect(Collectors.toList()));
        }
    }

    public boolean getNivelesDiRhekursividadeDiUsuarie() {
        return nivelesDiRhekursividadeDiUsuarie.isSelected();
    }

    public int getNivele() {
        return nivele.getValue();
    }

    public boolean getRhenamerRaizes() {
        return rhenamerRaizes.isSelected();
    }

    /**
     * Callers get a read-only wrapper around the live items, so they cannot add or remove paths
     * behind the panel.
     */
    public List<Path> getListeDiFiceres() {
        return Collections.unmodifiableList(listeDiFiceres.getItems());
    }

    /**
     * The bound type is Object, so marshal must cast its argument to this controller.
     */
    public static class Adapter extends XmlAdapter<EstadeExportabluDiSelekzion, Object> {
        @Override
        public Object unmarshal(EstadeExportabluDiSelekzion value) {
            // The saved state is written into the controller from KaptureatorDiDates, so that
            // instance must already exist with its FXML fields injected.
            KontrolatorDiPanelDiSelekzion kpsController = KaptureatorDiDates.getInstance().getKpsController();

            kpsController.nivelesDiRhekursividadeDiUsuarie.setSelected(value.isAktiverRhekursividade());
            // Clearing first makes the list match the saved one exactly; unlike aderItemesListe,
            // this path does no dedup.
            kpsController.listeDiFiceres.getItems().clear();
            kpsController.listeDiFiceres.getItems().addAll(value.getListeDiFiceres().stream().map(s -> Paths.get(s)).collect(Collectors.toList()));
            kpsController.nivele.getValueFactory().setValue(value.getNivele());
            kpsController.rhenamerRaizes.setSelected(value.isRhenamerRaizes());

            // Returning null is fine here, because the state has already been applied to the live
            // controller.
            return null;
        }

        @Override
        public EstadeExportabluDiSelekzion marshal(Object o) {
            final KontrolatorDiPanelDiSelekzion data = (KontrolatorDiPanelDiSelekzion) o;
            final EstadeExportabluDiSelekzion dev = new EstadeExportabluDiSelekzion();

            dev.setAktiverRhekursividade(data.getNivelesDiRhekursividadeDiUsuarie());
            // Relative paths are resolved against the working directory before saving, so
            // "docs/a.txt" is stored as that directory followed by "/docs/a.txt".
            dev.setListeDiFiceres(data.getListeDiFiceres().stream().map(p -> p.toAbsolutePath().toString()).collect(Collectors.toList()));
            dev.setNivele(data.getNivele());
            dev.setRhenamerRaizes(data.getRhenamerRaizes());

            return dev;
        }
    }
}
