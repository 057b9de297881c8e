/*
 * Backs the filter panel, which holds two extension lists (accepted and rejected), regex fields
 * for file and directory names, and check boxes that switch each filter on. Callers get predicates
 * from getFilteresDiFiceres and getFilteresDiDirektories, built from the panel's state at the
 * moment of the call. The nested Adapter lets JAXB save and restore the panel: marshal copies the
 * controls into an EstadeExportabluDiFilteres, and unmarshal writes such a state back into the
 * controller held by KaptureatorDiDates. A text listener keeps the new-extension field to at most
 * four word characters by reverting any other edit.
 */
package com.renvovia.urenametor.kontrolatores;

import com.renvovia.io.ficeres.filteres.FiltereDiApacheWrapper;
import com.renvovia.io.ficeres.filteres.FiltereDiExtension;
import com.renvovia.urenametor.KaptureatorDiDates;
import com.renvovia.urenametor.kontrolatores.xml.EstadeExportabluDiFilteres;

import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ListView;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;

import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.apache.commons.io.filefilter.RegexFileFilter;

@XmlJavaTypeAdapter(KontrolatorDiPanelDiFiltrazion.Adapter.class)
public class KontrolatorDiPanelDiFiltrazion implements Initializable {

    /**
     * Upper bound on the characters kept in the new-extension field; with 4, typing "jpegx" is
     * reverted to "jpeg".
     */
    public static final int LONGITUD_MAX_EXTENSION = 4;

    public static final String CHARS_PERMITIDOS_EXTENSION = "\\w*";

    /**
     * Used with matches(), so the whole text must be word characters: "mp3" passes, while "m.p" or
     * "tar-gz" is reverted; the empty string also passes.
     */
    public static final Pattern charsAllowed = Pattern.compile(CHARS_PERMITIDOS_EXTENSION);

    @FXML
    private TextField extensionNovu;

    @FXML
    private ListView<String> listeDiExtensionesAzetatu;
    @FXML
    private ListView<String> extensionesReyektu;
    @FXML
    private TextArea regDir;
    @FXML
    private TextArea regFic;

    @FXML
    private RadioButton extAzeptatu;
    @FXML
    private RadioButton extReyektu;

    @FXML
    private CheckBox filterePerExtAktivu;
    @FXML
    private CheckBox filterePerRegexDiFicereAktivu;
    @FXML
    private CheckBox filterePerRegexDiDirektorieAktivu;

    @Override
    public void initialize(final URL url, final ResourceBundle rb) {

        // Both views get fresh lists here; the add, remove and Adapter code change these items
        // directly.
        final ObservableList<String> azeptatu = FXCollections.observableArrayList();
        final ObservableList<String> rheyektu = FXCollections.observableArrayList();

        listeDiExtensionesAzetatu.setItems(azeptatu);
        extensionesReyektu.setItems(rheyektu);

        // listener pro longitud maximal e caracteres permitidos
        //
        extensionNovu.textProperty().addListener((ObservableValue<? extends String> observable,
                String oldValue, String newValue) ->
        {
            // Every edit, including ones made through setText, passes this check; a revert fires
            // the listener again with the old value, which has already passed, so it stops there.
            extensionKanbiatu(observable, oldValue, newValue);
        });

    }

    @FXML
    private void aderExtensionAzeptatu(final ActionEvent event) {

        // contains() keeps each extension at most once per list, compared exactly, so "JPG" and
        // "jpg" can both be kept.
        final String ext = extensionNovu.getText();
        if (!listeDiExtensionesAzetatu.getItems().contains(ext)) {
            listeDiExtensionesAzetatu.getItems().add(ext);
        }
    }

    @FXML
    private void removerExtensionAzeptatu(final ActionEvent event) {
        // removeAll drops the selected values; since each list holds no repeats, exactly the
        // selected rows go.
        final ObservableList<String> selectedItems = listeDiExtensionesAzetatu.getSelectionModel().getSelectedItems();
        listeDiExtensionesAzetatu.getItems().removeAll(selectedItems);
    }

    @FXML
    private void aderExtensionReyektu(final ActionEvent event) {
        // The same duplicate rule as the accepted list applies to the rejected list.
        final String ext = extensionNovu.getText();
        if (!extensionesReyektu.getItems().contains(ext)) {
            extensionesReyektu.getItems().add(ext);
        }
    }

    @FXML
    private void removerExtensionReyektu(final ActionEvent event) {
        final ObservableList<String> selectedItems = extensionesReyektu.getSelectionModel().getSelectedItems();
        extensionesReyektu.getItems().removeAll(selectedItems);
    }

    private boolean verfizierExtensionInListe(final String ext, final List<String> liste) {
        return liste.stream().allMatch(e -> e.equals(ext));
    }

    /**
     * Listener pro detectar kanbiamentos en la proprietato de extension.
     *
     * Si la extension es huan claros caracteres o esta fora et longitud maximal,
     * inapta la mutation.
     *
     * @param ov
     * @param oldValue
     * @param newValue
     */
    public void extensionKanbiatu(final ObservableValue<? extends String> ov, final String oldValue, final String newValue) {
        // The old value is restored both when the text grows past LONGITUD_MAX_EXTENSION and when
        // any character is not a word character.
        if (newValue.length() > LONGITUD_MAX_EXTENSION
                || !charsAllowed.matcher(newValue).matches()) {
            extensionNovu.setText(oldValue);
        }

    }

    /**
     * Builds a new list on each call from the current controls: first the extension filter if its
     * box is on, then the file-name regex filter if its box is on; with both boxes off the list is
     * empty.
     */
    public List<Predicate<Path>> getFilteresDiFiceres() {

        final List<Predicate<Path>> dev = new ArrayList<>();

        if (filterePerExtAktivu.isSelected()) {
            dev.add(getFiltereDiExtension());
        }

        if (filterePerRegexDiFicereAktivu.isSelected()) {
            // The regex text is compiled here, so an invalid pattern throws at this call; the rename
            // and the preview show it in their error alert.
            dev.add(new FiltereDiApacheWrapper(new RegexFileFilter(regFic.getText())));
        }

        return dev;

    }

    public List<Predicate<Path>> getFilteresDiDirektories() {

        final List<Predicate<Path>> dev = new ArrayList<>();

        // Only the directory regex applies to directories, and the extension settings are not used
        // here; an invalid pattern throws from RegexFileFilter at this call.
        if (filterePerRegexDiDirektorieAktivu.isSelected()) {
            dev.add(new FiltereDiApacheWrapper(new RegexFileFilter(regDir.getText())));
        }
        return dev;
    }

    private Predicate getFiltereDiExtension() {

        // Only the list for the chosen mode is used: with accept selected, the accepted list goes
        // in with the flag false; otherwise the rejected list goes in with the flag true, and the
        // other list is ignored.
        return new FiltereDiExtension(extAzeptatu.isSelected()
                ?
                listeDiExtensionesAzetatu.getItems()
                : extensionesReyektu.getItems(),
                !extAzeptatu.isSelected());
    }

    /**
     * @return the extensionNovu
     */
    public TextField getExtensionNovu() {
        return extensionNovu;
    }

    /**
     * Maps the panel to EstadeExportabluDiFilteres for JAXB; the bound type is Object, so marshal
     * casts its argument and unmarshal returns null.
     */
    public static class Adapter extends XmlAdapter<EstadeExportabluDiFilteres, Object> {

        @Override
        public synchronized Object unmarshal(final EstadeExportabluDiFilteres value) {

            // Restores into the existing controller from KaptureatorDiDates rather than building a
            // new one; the restored panel is that controller, not the null return value.
            final KontrolatorDiPanelDiFiltrazion controller =
                    KaptureatorDiDates.getInstance().getKpfController();
            // Both radio buttons are set explicitly so that exactly one of them is on after a
            // restore.
            controller.extAzeptatu.setSelected(value.isExtAzeptatu());
            controller.extReyektu.setSelected(!value.isExtAzeptatu());

            // Clearing first makes the restore replace the current lists rather than add to them.
            controller.extensionesReyektu.getItems().clear();
            controller.extensionesReyektu.getItems().addAll(value.getExtensionesReyektu());
            controller.listeDiExtensionesAzetatu.getItems().clear();
            controller.listeDiExtensionesAzetatu.getItems().addAll(value.getListeDiExtensionesAzetatu());
            controller.filterePerExtAktivu.setSelected(value.isFilterePerExtAktivu());
            controller.filterePerRegexDiFicereAktivu.setSelected(value.isFilterePerRegexDiFicereAktivu());
            controller.filterePerRegexDiDirektorieAktivu.setSelected(value.isFilterePerRegexDiDirektorieAktivu());
            controller.regDir.setText(value.getRegDir());
            controller.regFic.setText(value.getRegFic());

            return null;
        }

        @Override
        public synchronized EstadeExportabluDiFilteres marshal(final Object o) {

            // The cast throws ClassCastException if anything other than this panel is passed in.
            final KontrolatorDiPanelDiFiltrazion data = (KontrolatorDiPanelDiFiltrazion) o;
            final EstadeExportabluDiFilteres dev = new EstadeExportabluDiFilteres();

            dev.setExtAzeptatu(data.extAzeptatu.isSelected());
            dev.setExtensionesReyektu(data.extensionesReyektu.getItems());
            dev.setFilterePerExtAktivu(data.filterePerExtAktivu.isSelected());
            dev.setFilterePerRegexDiDirektorieAktivu(data.filterePerRegexDiDirektorieAktivu.isSelected());
            dev.setFilterePerRegexDiFicereAktivu(data.filterePerRegexDiFicereAktivu.isSelected());
            dev.setListeDiExtensionesAzetatu(data.listeDiExtensionesAzetatu.getItems());
            dev.setRegDir(data.regDir.getText());
            dev.setRegFic(data.regFic.getText());

            return dev;
        }

    }

}
