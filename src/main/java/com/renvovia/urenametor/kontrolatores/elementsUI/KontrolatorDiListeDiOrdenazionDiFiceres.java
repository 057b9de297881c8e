/*
 * Drives a JavaFX list of file comparators that the user can reorder, together with a side panel
 * of radio buttons for the selected comparator's sub-types and a reverse check box. The
 * constructor installs the cell factory and a selection listener. initialize then fills the list
 * with the comparators from LISTE_DI_KONPARATORES that apply to the given comparison type. Each
 * DatesDiOrdenator item keeps its own reverse flag and chosen sub-type, which the panel reads and
 * writes as the selection moves. The static getOrdenazion and ordenarOrdenatores turn the list
 * order into indices into the static list, and back again.
 */
package com.renvovia.urenametor.kontrolatores.elementsUI;

import com.renvovia.i18n.Utils;
import com.renvovia.io.sistemedificeres.konparatores.IDefinizionDiKonparator;
import com.renvovia.io.sistemedificeres.konparatores.IKonparator;
import com.renvovia.io.sistemedificeres.konparatores.KonparatorBase;
import com.renvovia.io.sistemedificeres.konparatores.KonparatorDiDatunDiKaptureDiImaje;
import com.renvovia.io.sistemedificeres.konparatores.KonparatorDiDirektorieFirst;
import com.renvovia.io.sistemedificeres.konparatores.KonparatorDiExtension;
import com.renvovia.io.sistemedificeres.konparatores.KonparatorDiModifikazionUltimu;
import com.renvovia.io.sistemedificeres.konparatores.KonparatorDiName;
import com.renvovia.io.sistemedificeres.konparatores.KonparatorDiSize;
import com.renvovia.urenametor.ui.listView.ListeOrdenabluKontrolator;
import com.renvovia.urenametor.ui.listView.ZeldeOrdenabluDiVisteDiListe;

import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.RadioButton;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.ToggleGroup;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.VBox;

public class KontrolatorDiListeDiOrdenazionDiFiceres extends ListeOrdenabluKontrolator<DatesDiOrdenator>
        implements Initializable {

    /**
     * Shared by every instance. Positions in this list are the indices that getOrdenazion produces
     * and ordenarOrdenatores consumes, so reordering or inserting entries here changes what stored
     * indices refer to. Arrays.asList gives a fixed-size list, so add and remove throw.
     */
    private static final List<KonparatorBase> LISTE_DI_KONPARATORES =
            Arrays.asList(
                    new KonparatorDiName(),
                    new KonparatorDiDatunDiKaptureDiImaje(),
                    new KonparatorDiDirektorieFirst(),
                    new KonparatorDiExtension(),
                    new KonparatorDiModifikazionUltimu(),
                    new KonparatorDiSize());

    @FXML
    private final RadioButton fvfSinOrden;

    @FXML
    private final VBox fvfVBox;

    @FXML
    private final CheckBox fvfReverser;

    /**
     * Comparison type passed to each comparator's getSupplier in initialize to decide which
     * comparators appear in the list.
     */
    private final IKonparator.TipeDiKonparazion tdk;


    /**
     * Zelde ke muestra lo name et la deskripzion del ordenator
     */
    class Zelde extends ZeldeOrdenabluDiVisteDiListe<DatesDiOrdenator> {

        public Zelde(ListeOrdenabluKontrolator<DatesDiOrdenator> kontrolator) {
            super(kontrolator);
        }

        @Override
        public void updateItem(DatesDiOrdenator item, boolean empty) {
            super.updateItem(item,empty);

            // Cells are reused as the list scrolls, so an empty or null update must clear the text
            // left by a previous item. Both labels are looked up in the resource bundle by the
            // i18n keys of the item's name and description.
            if(item!=null && !empty) {
                setText(rb.getString(item.getNameEtDeskripzion().getI18nName()));
                setTooltip(new Tooltip(rb.getString(item.getNameEtDeskripzion().getI18nDeskripzion())));
            } else {
                setText(null);
                setGraphic(null);
            }
        }
    }

    /**
     * Inverte lo reverse del ordenator selektu, si hay uno.
     */
    private void reverserButtonClicked(ActionEvent ae) {

        DatesDiOrdenator ddk = liste.getSelectionModel().getSelectedItem();

        if(ddk != null)
            ddk.setReverse(!ddk.isReverse());
    }


    public KontrolatorDiListeDiOrdenazionDiFiceres(ListView<DatesDiOrdenator> list,
                                                   RadioButton fvfSinOrden,
                                                   VBox fvfVBox,
                                                   CheckBox fvfReverser,
                                                   IKonparator.TipeDiKonparazion tdk) {

        super(list);
        // Every cell is a Zelde, which shows the translated name of its comparator and the
        // translated description as a tooltip.
        liste.setCellFactory(this::cellCallbackOrdenatores);

        this.fvfVBox = fvfVBox;
        this.fvfSinOrden = fvfSinOrden;
        this.fvfReverser = fvfReverser;

        // Single selection keeps selectedItemProperty meaningful, because the listener below
        // rebuilds the panel for exactly one comparator.
        liste.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);

        liste.getSelectionModel()
                .selectedItemProperty()
                .addListener(new ChangeListener<DatesDiOrdenator>() {

            @Override
            public void changed(ObservableValue<? extends DatesDiOrdenator> ov,
                                DatesDiOrdenator old_val,
                                DatesDiOrdenator new_val) {

                // The panel is rebuilt from scratch on every selection change, so the radio
                // buttons of the previous comparator are removed before new ones are added.
                fvfVBox.getChildren().clear();
                // A reorder clears the selection for a moment; the panel then stays empty.
                if (new_val == null) return;

                // A new group for each rebuild makes the radio buttons mutually exclusive, so at
                // most one sub-type is selected.
                ToggleGroup group = new ToggleGroup();

                // One radio button per sub-definition of the selected item's internal comparator.
                // A comparator with no sub-definitions leaves the panel empty.
                for(IDefinizionDiKonparator def : new_val.retornerListeDiDefinizionesDiKonparatores()) {

                    IDefinizionDiKonparator.DefinizionDiKonparator definizion = def.getDefinizionDiKonparator();

                    // The i18n key is passed both as the key and as the fallback argument to
                    // Utils.getI18nOrDefault.
                    RadioButton radioB = new RadioButton(
                            Utils.getI18nOrDefault(definizion.getI18nName(),
                            definizion.getI18nName(),
                            rb));

                    radioB.setToggleGroup(group);
                    // The user data carries the definition, so the action handler below can read
                    // it back from the clicked button without a lookup.
                    radioB.setUserData(definizion);
                    radioB.setWrapText(true);

                    radioB.setTooltip(
                            new Tooltip(Utils.getI18nOrDefault(definizion.getI18nDeskripzion(),
                                                               definizion.getI18nDeskripzion(),
                                                               rb)));

                    fvfVBox.getChildren().add(radioB);

                    // Restores the sub-type chosen earlier for this item, compared with equals. On
                    // a first visit the stored value is null and no button matches.
                    if(definizion.equals(new_val.getSubTipeDiKonparatorSelektu())) {
                        group.selectToggle(radioB);
                    }

                    radioB.setOnAction(
                            event -> {
                                // Writes the clicked definition into the item itself, so the
                                // choice survives switching to another comparator and back.
                                new_val.setSubTipeDiKonparatorSelektu((IDefinizionDiKonparator.DefinizionDiKonparator)((RadioButton)event.getTarget()).getUserData());
                            });

                }

                    fvfReverser.setSelected(new_val.isReverse());

                // When no stored sub-type matched, the first button is selected. selectToggle does
                // not fire the button's action handler, so this step leaves the item's stored
                // sub-type unchanged.
                if(group.getToggles().size() > 0
                        && group.getSelectedToggle() == null) {

                    group.selectToggle(group.getToggles().get(0));
                }

                // The check box mirrors the reverse flag stored in the item, so each comparator
                // shows its own direction.
                fvfReverser.setSelected(new_val.isReverse());

            }
        });

        this.tdk = tdk;
    }


    private ListCell<DatesDiOrdenator> cellCallbackOrdenatores(Object c) {

        return new Zelde(this);
    }

    @Override
    public void initialize(URL url, ResourceBundle rb) {
        super.initialize(url, rb);

        ObservableList<DatesDiOrdenator> items = liste.getItems();
        // Only comparators whose supplier for tdk yields true are offered. Each is wrapped in a
        // new DatesDiOrdenator, so its reverse flag starts false and its sub-type null every time
        // initialize runs.
        List<DatesDiOrdenator> disponiblu = LISTE_DI_KONPARATORES.stream()
                .filter(k -> k.getSupplier(tdk).getAsBoolean())
                .map(DatesDiOrdenator::new)
                .collect(Collectors.toList());

        // Clearing first means a repeated initialize replaces the items instead of appending
        // duplicates.
        items.clear();
        items.addAll(disponiblu);

    }

    private void cambiadaSeleccion(ObservableValue<DatesDiOrdenator> ov, DatesDiOrdenator ddkAltu, DatesDiOrdenator ddkNovu) {

    }

    public static List<KonparatorBase> getLISTE_DI_KONPARATORES() {
        return Collections.unmodifiableList(LISTE_DI_KONPARATORES); //Lo lista es constante (unmodifiable->sin modifikazions)
    }

    /**
     * Maps each item's comparator to its position in LISTE_DI_KONPARATORES, in display order, and
     * drops any that are not found. Example: items showing extension, name and size give [3, 0,
     * 5].
     */
    public static List<Integer> getOrdenazion(ListView<DatesDiOrdenator> list) {

        //Obtenemos lo presedensia potensial
        return list.getItems().stream()
                .map(i ->  LISTE_DI_KONPARATORES.indexOf(i.getKonparator()) )
                .filter(i ->  i!= -1) //Filtramos resultados negativos
                .collect(Collectors.toList());
    }

    /**
     * Ordena a parti de la propia presedensia
     *
     * @param ordenazion Aka es presedensia lo indise del objeto konparatori, respektu la lista estatika
     *                   LISTE_DI_KONPARATORES.
     * @param list   Lo ui, que es la propia liste
     */
    public static void ordenarOrdenatores(List<Integer> ordenazion, ListView<DatesDiOrdenator> list) {

        // Items are swapped inside the view's own item list, so the ListView updates directly.
        List<DatesDiOrdenator> listado = list.getItems(); //Liste de Liste de orden

        // Each index must lie within LISTE_DI_KONPARATORES, otherwise get throws
        // IndexOutOfBoundsException.
        List<KonparatorBase> konparatoresOrdenatu = ordenazion
                .stream()
                .map(i -> LISTE_DI_KONPARATORES.get(i))
                .collect(Collectors.toList()); //Retorna la lista ordenata de konparatoris

        // i is the next position to fill, so the front of the list is built up in the order given.
        int i = 0;

        // Example: items [name, size, extension] with ordenazion [3, 0]. Extension is found at 2
        // and swapped to 0, giving [extension, size, name], and i becomes 1. Name is then found at
        // 2 and swapped to 1, giving [extension, name, size]. A comparator not present in the list
        // is skipped without advancing i. Items not named in ordenazion keep whatever trailing
        // positions the swaps leave them.
        for (IKonparator kon : konparatoresOrdenatu) {

            // The comparator list is rebuilt on each pass because earlier swaps move the items.
            int index = listado.stream().map(DatesDiOrdenator::getKonparator).collect(Collectors.toList()).indexOf(kon);

            if(index!=i && index>=0) {
                DatesDiOrdenator temp = listado.set(i,listado.get(index));
                listado.set(index,temp);
            }
            if(index>=0)
                i++;
        }

    }

    private int lokalizerKomparator(IKonparator kon, List<DatesDiOrdenator> listado) {

        int dev = -1;

        Optional<DatesDiOrdenator> ddk = listado.stream().filter(k ->k.getKonparator().equals(kon)).findFirst();

        if(ddk.isPresent()) {
            dev = listado.indexOf(ddk.get());
        }

        return dev;
    }
}
