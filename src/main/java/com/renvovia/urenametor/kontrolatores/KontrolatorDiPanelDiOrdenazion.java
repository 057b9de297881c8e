/*
 * Drives the sort panel. A radio pair picks either no ordering or ordering, and three reorderable
 * lists hold the comparators for three comparisons: files against files, files against directories
 * and directories against directories. initialize links the radio choice to the tabs' enabled
 * state. It also hands each list, with its box, its reverse checkbox and the no-order button, to
 * its own list controller. The getters turn each list's current item order into comparators, and
 * the nested adapter copies the checkboxes, the radio choice and the list orders to and from an
 * XML state object.
 */
package com.renvovia.urenametor.kontrolatores;

import com.renvovia.io.sistemedificeres.konparatores.IKonparator;
import com.renvovia.urenametor.KaptureatorDiDates;
import com.renvovia.urenametor.kontrolatores.elementsUI.DatesDiOrdenator;
import com.renvovia.urenametor.kontrolatores.elementsUI.KontrolatorDiListeDiOrdenazionDiFiceres;
import com.renvovia.urenametor.kontrolatores.xml.EstadeExportabluDiOrdenazion;

import java.net.URL;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ListView;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TabPane;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.VBox;

import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * JAXB passes this controller through Adapter, so its saved form is an
 * EstadeExportabluDiOrdenazion rather than its own fields.
 */
@XmlJavaTypeAdapter(KontrolatorDiPanelDiOrdenazion.Adapter.class)
public class KontrolatorDiPanelDiOrdenazion implements Initializable {
    @FXML
    private TabPane TabsOrdenation;

    /**
     * Holds sinOrden and conOrden; its selection drives whether TabsOrdenation is disabled,
     * through ordenazionListener.
     */
    @FXML
    private ToggleGroup ordenazion;
    @FXML
    private RadioButton sinOrden;
    @FXML
    private RadioButton conOrden;

    @FXML
    private ListView<DatesDiOrdenator> fvfList;
    @FXML
    private VBox fvfVBox;
    @FXML
    private CheckBox fvfReverser;

    @FXML
    private ListView<DatesDiOrdenator> fvdList;
    @FXML
    private VBox fvdVBox;
    @FXML
    private CheckBox fvdReverser;

    @FXML
    private ListView<DatesDiOrdenator> dvdList;
    @FXML
    private VBox dvdVBox;
    @FXML
    private CheckBox dvdReverser;

    /**
     * The three list controllers are kept only as locals and all share the sinOrden button.
     * FXMLLoader injects the fields before calling this method, so the listener and the
     * controllers can safely use them here.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        ordenazion.selectedToggleProperty().addListener(
                (ov, oldValue, newValue) ->
                        ordenazionListener(ov, oldValue, newValue)
        );

        KontrolatorDiListeDiOrdenazionDiFiceres kdldodfFvsF = new KontrolatorDiListeDiOrdenazionDiFiceres(fvfList, sinOrden, fvfVBox, fvfReverser,
                IKonparator.TipeDiKonparazion.FICERES_VS_FICERES);
        kdldodfFvsF.initialize(location, resources);

        KontrolatorDiListeDiOrdenazionDiFiceres kdldodfFvsD = new KontrolatorDiListeDiOrdenazionDiFiceres(fvdList, sinOrden, fvdVBox, fvdReverser,
                IKonparator.TipeDiKonparazion.FICERES_VS_DIREKTORIES);
        kdldodfFvsD.initialize(location, resources);

        KontrolatorDiListeDiOrdenazionDiFiceres kdldodfDvsD = new KontrolatorDiListeDiOrdenazionDiFiceres(dvdList, sinOrden, dvdVBox, dvdReverser,
                IKonparator.TipeDiKonparazion.DIREKTORIES_VS_DIREKTORIES);
        kdldodfDvsD.initialize(location, resources);
    }

    public void ordenazionListener(ObservableValue<? extends Toggle> ov, Toggle oldValue, Toggle newValue) {
        // When the selection is cleared the new toggle is null, and the tabs keep their current
        // state.
        if (newValue != null) {
            // The tabs are enabled only when the selected button's id is exactly "ordenazion", the
            // id that PanelDiOrdenazion.fxml gives conOrden; sinOrden disables them.
            TabsOrdenation.setDisable(!((RadioButton) newValue).getId().equals("ordenazion"));
        }
    }

    /**
     * Flips the reverse flag of the item selected in the files-vs-files list and does nothing when
     * no item is selected. The two handlers below do the same for their own lists.
     */
    public void reverserButtonClickedFvsF(ActionEvent ae) {
        DatesDiOrdenator ddk = fvfList.getSelectionModel().getSelectedItem();

        if (ddk != null) {
            ddk.setReverse(!ddk.isReverse());
        }
    }

    public void reverserButtonClickedDvsD(ActionEvent ae) {
        DatesDiOrdenator ddk = dvdList.getSelectionModel().getSelectedItem();

        if (ddk != null) {
            ddk.setReverse(!ddk.isReverse());
        }
    }

    public void reverserButtonClickedFvsD(ActionEvent ae) {
        DatesDiOrdenator ddk = fvdList.getSelectionModel().getSelectedItem();

        if (ddk != null) {
            ddk.setReverse(!ddk.isReverse());
        }
    }

    public List<Comparator<Path>> getKomparatoresDiFvsF() {
        return getListeDiKonparatores(fvfList);
    }

    public List<Comparator<Path>> getKomparatoresDiFvsD() {
        return getListeDiKonparatores(fvdList);
    }

    public List<Comparator<Path>> getKomparatoresDiDvsD() {
        return getListeDiKonparatores(dvdList);
    }

    /**
     * Returns null rather than an empty list while sinOrden is selected, so callers must read null
     * as no ordering. Otherwise it gives one comparator per item, in the list's current display
     * order. Each comparator comes from the item's definition and reverse flag. For example, two
     * items with only the second reversed give two comparators, the second built with reverse set
     * to true.
     */
    private List<Comparator<Path>> getListeDiKonparatores(ListView<DatesDiOrdenator> l) {
            List<Comparator<Path>> dev = null;
        if (!sinOrden.isSelected()) {
            dev = l.getItems().stream()
                    .map(i -> i.getKonparator().getKonparatorSelekzionatu(i.getDefinizionDiKonparator(), i.isReverse()))
                    .collect(Collectors.toList());
        }
        return dev;
    }

    public static class Adapter extends XmlAdapter<EstadeExportabluDiOrdenazion, Object> {
        @Override
        public synchronized Object unmarshal(EstadeExportabluDiOrdenazion v) {
            KontrolatorDiPanelDiOrdenazion controller = KaptureatorDiDates.getInstance().getKpoController();
            controller.dvdReverser.setSelected(v.isDvdReverser());
            controller.fvdReverser.setSelected(v.isFvdReverser());
            controller.fvfReverser.setSelected(v.isFvfReverser());
            controller.sinOrden.setSelected(v.isSinOrden());
            controller.conOrden.setSelected(!v.isSinOrden());
            KontrolatorDiListeDiOrdenazionDiFiceres.ordenarOrdenatores(v.getDvdList(), controller.dvdList);
            KontrolatorDiListeDiOrdenazionDiFiceres.ordenarOrdenatores(v.getFvdList(), controller.fvdList);
            KontrolatorDiListeDiOrdenazionDiFiceres.ordenarOrdenatores(v.getFvfList(), controller.fvfList);
            return null;
        }

        @Override
        public synchronized EstadeExportabluDiOrdenazion marshal(Object v) {
            // The cast assumes the value being marshalled is this controller. The three list
            // orders and the four booleans written here are the same set that unmarshal restores.
            KontrolatorDiPanelDiOrdenazion data = (KontrolatorDiPanelDiOrdenazion) v;
            EstadeExportabluDiOrdenazion dev = new EstadeExportabluDiOrdenazion();
            dev.setDvdList(KontrolatorDiListeDiOrdenazionDiFiceres.getOrdenazion(data.dvdList));
            dev.setFvdList(KontrolatorDiListeDiOrdenazionDiFiceres.getOrdenazion(data.fvdList));
            dev.setFvfList(KontrolatorDiListeDiOrdenazionDiFiceres.getOrdenazion(data.fvfList));
            dev.setDvdReverser(data.dvdReverser.isSelected());
            dev.setFvdReverser(data.fvdReverser.isSelected());
            dev.setFvfReverser(data.fvfReverser.isSelected());
            dev.setSinOrden(data.sinOrden.isSelected());
            return dev;
        }
    }
}
