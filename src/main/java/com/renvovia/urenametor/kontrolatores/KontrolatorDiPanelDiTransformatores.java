/*
 * Drives a JavaFX panel where each rule in a rule list gets its own ordered chain of transformers.
 * Selecting a rule points the chain view at an observable wrapper over that rule's list in a
 * shared map, and drags from a fixed catalogue of available transformers add new instances to that
 * chain. Each change to a chain re-runs type validation, which passes output types from the rule
 * down the chain and flags mismatches that the cells then style. A change listener keeps the map
 * in step with the rule list, and the nested XML adapters save and restore the chains keyed by
 * rule id and rebuild transformers from their exported state.
 */
package com.renvovia.urenametor.kontrolatores;

import com.renvovia.io.ficeres.Tipes;
import com.renvovia.urenametor.KaptureatorDiDates;
import com.renvovia.urenametor.kontrolatores.xml.EstadeExportabluDiTransformatores;
import com.renvovia.urenametor.kontrolatores.xml.ProxyDiTransformatorWrapper;
import com.renvovia.urenametor.proxy.rhules.IProxyDiRhule;
import com.renvovia.urenametor.proxy.rhules.ProxyBasikuDiRhules;
import com.renvovia.urenametor.proxy.transformatores.IProxyDiTransformator;
import com.renvovia.urenametor.proxy.transformatores.ProxyDiFormatetorDiDatun;
import com.renvovia.urenametor.proxy.transformatores.ProxyDiFormatetorPerRegEx;
import com.renvovia.urenametor.proxy.transformatores.ProxyDiKapitalizazion;
import com.renvovia.urenametor.proxy.transformatores.ProxyPrependerZeroInNumerator;
import com.renvovia.urenametor.proxy.transformatores.xml.EstadeExportabluDiTransformator;
import com.renvovia.urenametor.ui.listView.ZeldeDiElementesSelektu;
import com.renvovia.urenametor.ui.listView.ZeldeElementeTransferable;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.ListProperty;
import javafx.beans.property.SetProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.beans.property.SimpleSetProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TextArea;
import javafx.scene.control.Tooltip;
import javafx.scene.effect.DropShadow;
import javafx.scene.input.DataFormat;
import javafx.scene.input.DragEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;
import javafx.scene.paint.Color;
import javafx.stage.Stage;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * FXML Controller class
 */
@XmlRootElement(name = "Transformatores")
@XmlAccessorType(XmlAccessType.NONE)
@XmlJavaTypeAdapter(KontrolatorDiPanelDiTransformatores.Adapter.class)
public class KontrolatorDiPanelDiTransformatores implements Initializable {

    /**
     * Identifies transformer content on the dragboard; drops into the chain view are accepted only
     * when this format is present.
     */
    private static final DataFormat DATA_FORMAT
            = new DataFormat(IProxyDiTransformator.DATAFORMAT);
    /**
     * One shadow instance, set up in the static block, shared as the highlight effect while a drag
     * hovers over the chain view.
     */
    private static final DropShadow dropShadow = new DropShadow();

    private static final String CSS_KLASE_PUR_KONPARTITU = "ItemDiListeKonpartitu";
    private static final String CSS_KLASE_PUR_FICERE = "ItemDiListeDiFicere";
    private static final String CSS_KLASE_PUR_DIREKTORIE = "ItemDiListeDiDirektorie";
    /**
     * Style class for a transformer whose input type does not match the type arriving from the
     * previous step; the three above style rule cells by their types.
     */
    private static final String CSS_KLASE_PUR_ERHORE = "ItemDiListeErhoru";

    @FXML
    private ListView<IProxyDiTransformator> listeDiTransformatoresSelektu;

    @FXML
    private TextArea deskripzionDiTransformator;

    @FXML
    private ListView<IProxyDiRhule> listeDiRhulesSelektu;

    @FXML
    private ListView<IProxyDiTransformator> listeDiTransformatoresDisponiblu;
    /**
     * Catalogue shown in the available list; those same instances are listed there, while drops
     * copy new instances into a rule's chain.
     */
    private static final List<IProxyDiTransformator> LISTE_DI_TRANSFORMATORES;
    private ListProperty<IProxyDiRhule> listeDiRhules;
    private SetProperty<IProxyDiRhule> setDiRhules;
    /**
     * Keys are the rules currently in the rule list view, kept in sync by the listener in
     * inizializerListeDiRhules; each value is that rule's chain, which the chain view, the
     * validation and the XML adapter all read or write in place.
     */
    private final Map<IProxyDiRhule, List<IProxyDiTransformator>> asignazionTransformatoresNekRhules = new HashMap<>();
    private ResourceBundle resource;

    static {

        dropShadow.setRadius(5.0);
        dropShadow.setOffsetX(0.);
        dropShadow.setOffsetY(0.);
        dropShadow.setColor(Color.color(.7, .7, 1d));

        // Arrays.asList gives a fixed-size list, so the catalogue cannot grow or shrink at
        // runtime.
        LISTE_DI_TRANSFORMATORES
                = Arrays.asList(new ProxyDiFormatetorDiDatun(),
                    new ProxyDiKapitalizazion(),
                    new ProxyPrependerZeroInNumerator(),
                    new ProxyDiFormatetorPerRegEx());

    }

    public ListProperty<IProxyDiRhule> getListeDiRhules() {
        return listeDiRhules;
    }

    public SetProperty<IProxyDiRhule> getSetDiRhules() {
        return setDiRhules;
    }

    /**
     * Initializes the controller class.
     */
    @Override
    public void initialize(URL url, ResourceBundle rb) {

        // Kept for the cells, which look up tooltip texts when they render.
        resource = rb;

        // The rule list listener must exist before any rule is added, or added rules would get no
        // entry in the map.
        inizializerListeDiRhules();
        inizializerSetDiRhules();

        inizializerListeDiTransformatoresDisponiblu();

        inizializerListeDiTransformatoresSelektu();
    }

    public List<IProxyDiTransformator> getLISTE_DI_TRANSFORMATORES() {
        return LISTE_DI_TRANSFORMATORES;
    }

    public void inizializerListeDiTransformatoresSelektu() {

        listeDiTransformatoresSelektu.setCellFactory(view -> cellCallbackSelectedTransformatores(view));

        KontroladorDiTransformatoresSelektu kdts = new KontroladorDiTransformatoresSelektu();
        listeDiTransformatoresSelektu.setOnDragExited(kdts::onDragExited);
        listeDiTransformatoresSelektu.setOnDragEntered(kdts::onDragEntered);
        listeDiTransformatoresSelektu.setOnDragOver(kdts::onDragOver);
        listeDiTransformatoresSelektu.setOnDragDropped(kdts::onDragDropped);

        listeDiTransformatoresSelektu.getSelectionModel()
                .setSelectionMode(SelectionMode.SINGLE);

        // Only the view's initial items are cleared here; afterwards selecting a rule replaces the
        // items with that rule's chain.
        listeDiTransformatoresSelektu.getItems().clear();

    }

    public void inizializerListeDiTransformatoresDisponiblu() {

        listeDiTransformatoresDisponiblu.getSelectionModel()
                .setSelectionMode(SelectionMode.SINGLE);

        listeDiTransformatoresDisponiblu.setCellFactory(view -> cellCallbackAvailableTransformatores(view));

        listeDiTransformatoresDisponiblu.getSelectionModel().selectedItemProperty().addListener(new ChangeListener<IProxyDiTransformator>() {
            @Override
            public void changed(ObservableValue<? extends IProxyDiTransformator> observable, IProxyDiTransformator oldValue, IProxyDiTransformator newValue) {

                // A cleared selection gives null, which empties the description instead of keeping
                // the previous text.
                deskripzionDiTransformator.setText(newValue != null ? newValue.getDeskripzion() : "");

            }
        });

        listeDiTransformatoresDisponiblu.getItems().clear();
        listeDiTransformatoresDisponiblu.getItems().addAll(LISTE_DI_TRANSFORMATORES);
    }

    public void inizializerListeDiRhules() {

        // Wraps the view's own items, so rules added to or removed from the view fire the listener
        // registered below.
        listeDiRhules = new SimpleListProperty<>(listeDiRhulesSelektu.getItems());

        listeDiRhulesSelektu.getSelectionModel().selectedItemProperty().addListener(new ChangeListener<IProxyDiRhule>() {
            @Override
            public void changed(ObservableValue<? extends IProxyDiRhule> observable, IProxyDiRhule oldValue, IProxyDiRhule newValue) {

                // FXCollections.observableList is backed by the map's list, so edits made through
                // the view land in the rule's chain; with no rule selected the view has no items
                // at all.
                listeDiTransformatoresSelektu.setItems(newValue != null ? FXCollections.observableList(asignazionTransformatoresNekRhules.get(newValue)) : null);

                if (listeDiTransformatoresSelektu.getItems() != null) {
                    // Each selection makes a fresh wrapper, so this listener only sees edits made
                    // while this rule stays selected, and it revalidates against that rule's
                    // output type.
                    listeDiTransformatoresSelektu.getItems().addListener(new ListChangeListener() {
                        @Override
                        public void onChanged(ListChangeListener.Change c) {
                            validerListe(newValue.getOutputType(), listeDiTransformatoresSelektu.getItems());
                        }
                    });
                }

            }
        });
        listeDiRhules.addListener(new ListChangeListener() {
            @Override
            public void onChanged(ListChangeListener.Change c) {

                while (c.next()) {
                    // Removed rules lose their chain; in a replace, removals are handled before
                    // additions, so a rule that is put back starts with an empty chain.
                    c.getRemoved().stream().forEach(asignazionTransformatoresNekRhules::remove);

                    c.getAddedSubList().stream().forEach((p) -> asignazionTransformatoresNekRhules.put((IProxyDiRhule) p, new ArrayList<>()));
                }
                // Every change of the rule lists reaches here, so a rule that became shared shows it.
                listeDiRhulesSelektu.refresh();
            }
        });

        // Rule cells style themselves by the rule's file types; see Zelde.
        listeDiRhulesSelektu.setCellFactory(view -> new Zelde());

    }

    /**
     * Walks the chain in order. A transformer is marked valid only if the previous output type is
     * assignable to one of its input types, starting from the rule's output type. Its own output
     * then feeds the next check. Example: the rule outputs String, and the first transformer takes
     * String, so it is valid. If the previous type is null, the next transformer is always marked
     * invalid.
     */
    public static void validerListe(Class anterior, List<IProxyDiTransformator> lista) {

        for (IProxyDiTransformator pdt : lista) {
            boolean encontrado = false;

            for (Class c : pdt.getInputTypes()) {
                if (anterior != null && c.isAssignableFrom(anterior)) {
                    encontrado = true;
                    break;
                }
            }
            pdt.setTipesDiSalide_EntradeValidu(encontrado);
            // The next step is checked against this transformer's output even when this one was
            // marked invalid, so one mismatch does not flag everything after it.
            anterior = pdt.getOutputType();
        }

    }

    /**
     * Checks the chain of a chosen rule again, as a drop does, and shows the result.
     */
    public void validerListe(IProxyDiRhule rhule) {
        validerListe(rhule.getOutputType(), asignazionTransformatoresNekRhules.get(rhule));
        listeDiTransformatoresSelektu.refresh();
    }

    public void inizializerSetDiRhules() {

        // observableSet wraps the map's key view, so it reflects the rules that have chains.
        setDiRhules = new SimpleSetProperty<>(FXCollections.observableSet(asignazionTransformatoresNekRhules.keySet()));

    }

    private ListCell<IProxyDiTransformator> cellCallbackAvailableTransformatores(Object view) {

        // The available list uses transferable cells, which act as the drag source for the chain
        // view.
        return new ZeldeElementeTransferable<>();
    }

    public Map<IProxyDiRhule, List<IProxyDiTransformator>> getTransformatoresDiRhules() {
        return asignazionTransformatoresNekRhules;
    }

    @FXML
    public void eliminerRhule(MouseEvent event) {

        // Despite its name, this handler removes the selected transformer from the current chain.
        eliminerTransformator();
    }

    public void eliminerTransformator() {

        // A negative index means nothing is selected, including when no rule is selected and the
        // view has no items.
        if (listeDiTransformatoresSelektu.getSelectionModel().getSelectedIndex() >= 0) {

            ObservableList items = listeDiTransformatoresSelektu.getItems();

            // Removing through the wrapper fires its change listener, so the remaining chain is
            // revalidated; removeAll drops every element equal to the selected one.
            items.removeAll(listeDiTransformatoresSelektu.getSelectionModel().getSelectedItems());

        }
    }

    private ListCell cellCallbackSelectedTransformatores(Object view) {

        return new ZeldeDiTransformatorSelektu();
    }

    @FXML
    private void listeDiTransfomatoresSelektuClicked(MouseEvent me) {

        // A double click opens the selected transformer's configuration scene in a new window, and
        // showAndWait blocks this handler until the window closes.
        if (me.getClickCount() >= 2) {

            IProxyDiTransformator selectedItem = listeDiTransformatoresSelektu.getSelectionModel().getSelectedItem();

            if (selectedItem != null) {
                Scene scene = selectedItem.getPanelDiKonfigurazion();
                Stage stage = new Stage();
                stage.setTitle(selectedItem.getName());
                stage.setScene(scene);
                stage.showAndWait();
            }
        }
    }

    /**
     * Cell for the chain view that marks transformers which failed validation with the error style
     * and a tooltip.
     */
    final class ZeldeDiTransformatorSelektu extends ZeldeDiElementesSelektu<IProxyDiTransformator> {

        public ZeldeDiTransformatorSelektu() {
            super();

        }

        @Override
        protected void updateItem(IProxyDiTransformator item, boolean empty) {
            super.updateItem(item, empty);

            if (item != null && !empty) {

                if (!item.getTipesDiSalide_EntradeValidu()) {
                    // add can put the class on the cell more than once as cells are reused, which
                    // is why the other branches use removeAll to clear every copy.
                    getStyleClass().add(CSS_KLASE_PUR_ERHORE);

                    // Requires initialize to have stored the bundle before the first render.
                    setTooltip(new Tooltip(resource.getString("renametor.ui.prinzipal.transformatores.tooltip.erhor")));

                }else{
                    getStyleClass().removeAll(CSS_KLASE_PUR_ERHORE);
                    setTooltip(null);
                }
            } else {

                getStyleClass().removeAll(CSS_KLASE_PUR_ERHORE);
                setTooltip(null);

                // Reused cells that become empty must drop the text and graphic of the item they
                // showed before.
                setText(null);
                setGraphic(null);
            }

        }

    }

    /**
     * Cell for the rule list; more than one type marks a rule as shared, while exactly one type,
     * files or directories, gets its own style.
     */
    final class Zelde extends ZeldeElementeTransferable<IProxyDiRhule> {

        public Zelde() {
            super();
        }

        @Override
        protected void updateItem(IProxyDiRhule item, boolean empty) {
            super.updateItem(item, empty);

            // Earlier type styles and tooltips are cleared before a new one is applied, because
            // the cell may have shown another rule, or is now empty. A rule with null types gets
            // no style.
            getStyleClass().remove(CSS_KLASE_PUR_KONPARTITU);
            getStyleClass().remove(CSS_KLASE_PUR_FICERE);
            getStyleClass().remove(CSS_KLASE_PUR_DIREKTORIE);
            setTooltip(null);
            if (item != null) {
                if (item.getTipes() != null) {
                    if (item.getTipes().size() > 1) {
                        getStyleClass().add(CSS_KLASE_PUR_KONPARTITU);
                        setTooltip(new Tooltip(resource.getString("renametor.ui.prinzipal.regles.tooltip.rhuleKonpartitu")));
                    } else if (item.getTipes().size() == 1 && item.getTipes().contains(Tipes.FICERE)) {
                        getStyleClass().add(CSS_KLASE_PUR_FICERE);
                    } else if (item.getTipes().size() == 1 && item.getTipes().contains(Tipes.DIREKTORIE)) {
                        getStyleClass().add(CSS_KLASE_PUR_DIREKTORIE);
                    }
                }
            } else {
                setText(null);
                setGraphic(null);
            }
        }
    }

    /**
     * Saves and restores the chains of all rules as one exported state keyed by rule id, working
     * on the live controller rather than on a new object.
     */
    public static class Adapter extends XmlAdapter<EstadeExportabluDiTransformatores, Object> {

        @Override
        public Object unmarshal(EstadeExportabluDiTransformatores value) {

            // Restoring writes into the controller held by the data holder, so its rules must
            // already be loaded for any chain to be attached.
            KontrolatorDiPanelDiTransformatores controller = KaptureatorDiDates.getInstance().getKptController();

            Map<IProxyDiRhule, List<IProxyDiTransformator>> transformatoresDiRhules = controller.getTransformatoresDiRhules();

            // Ids with no matching live rule are skipped. Example: exported {3: [A, B]} and a live
            // rule with id 3 makes that rule's chain exactly [A, B].
            value.getAsignazionTransformatoresNekRhules().keySet()
                    .stream()
                    .forEach(k -> transformatoresDiRhules.keySet()
                            .stream()
                            .filter(r -> k.intValue() == ((ProxyBasikuDiRhules) r).getId())
                            .findFirst()
                            .ifPresent(key -> {

                                List<IProxyDiTransformator> transformatores = transformatoresDiRhules.get(key);
                                // The chain is refilled in place, so the map keeps the same list
                                // object that a chain view wrapper may be backed by.
                                transformatores.clear();
                                transformatores.addAll(value.getAsignazionTransformatoresNekRhules().get(k).getProxy());
                                
                                validerListe(key.getOutputType(), transformatores);

                            }));
            // The result is not used as a value; the restored state lives in the controller's map.
            return null;

        }

        @Override
        public EstadeExportabluDiTransformatores marshal(Object v) {
            EstadeExportabluDiTransformatores dev = new EstadeExportabluDiTransformatores();
            KontrolatorDiPanelDiTransformatores data = (KontrolatorDiPanelDiTransformatores) v;

            // Collectors.toMap throws IllegalStateException if two rules share an id, and the cast
            // assumes the collected map is a HashMap.
            HashMap<Integer, ProxyDiTransformatorWrapper> temp = (HashMap<Integer, ProxyDiTransformatorWrapper>) data.asignazionTransformatoresNekRhules.keySet()
                    .stream()
                    .collect(Collectors.toMap(k -> ((ProxyBasikuDiRhules) k).getId(), k -> new ProxyDiTransformatorWrapper(data.asignazionTransformatoresNekRhules.get(k))));

            dev.setAsignazionTransformatoresNekRhules(temp);

            return dev;
        }

    }

    /**
     * Converts single transformers: exporting delegates to the transformer itself, and importing
     * picks the catalogue entry whose exported-state class matches the stored state.
     */
    public static class Adaptator extends XmlAdapter<EstadeExportabluDiTransformator, IProxyDiTransformator> {

        @Override
        public synchronized IProxyDiTransformator unmarshal(EstadeExportabluDiTransformator v) throws Exception {

            // The match is on the exact runtime class of the stored state, not on subclasses.
            Optional<IProxyDiTransformator> transformator = LISTE_DI_TRANSFORMATORES
                    .stream()
                    .filter(r -> r.getEstadeExportabluClass().equals(v.getClass()))
                    .findFirst();

            // A state with no matching catalogue entry aborts the import with a plain Exception.
            IProxyDiTransformator proxy = transformator.orElseThrow(() -> new Exception());

            return proxy.deserializer(v);

        }

        @Override
        public synchronized EstadeExportabluDiTransformator marshal(IProxyDiTransformator v) {
            return v.serializer(v);
        }

    }

    /**
     * Drag handlers for the chain view; entering and leaving toggle the highlight, and a drop adds
     * a transformer.
     */
    class KontroladorDiTransformatoresSelektu {

        public void onDragEntered(DragEvent de) {

            // Copy mode is accepted whatever the content, but the shadow only appears for
            // transformer content.
            de.acceptTransferModes(TransferMode.COPY);
            if (de.getDragboard().hasContent(DATA_FORMAT)) {
                listeDiTransformatoresSelektu.setEffect(dropShadow);
            }
            de.consume();
        }

        public void onDragExited(DragEvent de) {
            listeDiTransformatoresSelektu.setEffect(null);
            de.consume();
        }

        public void onDragOver(DragEvent de) {
            de.acceptTransferModes(TransferMode.COPY);
            de.consume();
        }

        public void onDragDropped(DragEvent de) {
            // only accept drops when a rule is selected, otherwise there is no list to add to
            if (de.getDragboard().hasContent(DATA_FORMAT)
                    && listeDiRhulesSelektu.getSelectionModel().getSelectedItem() != null) {

                IProxyDiTransformator pdt = (IProxyDiTransformator) de.getDragboard().getContent(DATA_FORMAT);

                // A new instance is added instead of the dragged catalogue object; adding through
                // the wrapper triggers the selection listener, which revalidates the chain.
                listeDiTransformatoresSelektu.getItems().add((IProxyDiTransformator) pdt.getNewInstance());
                de.setDropCompleted(true);
            }
            de.consume();
        }

    }

}
