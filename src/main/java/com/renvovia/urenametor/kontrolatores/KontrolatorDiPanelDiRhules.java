/*
 * Drives a rules panel in which two lists offer the available rule kinds, one for file names and
 * one for directory names, and two more hold the rules the user has chosen, filled by dragging
 * from an available list. A drop adds either a fresh instance or, when the dragged rule already
 * carries another type, that same instance, so one rule can serve files and directories at once.
 * Each rule's type set is updated on drop and delete and drives the styling of the list cells.
 * Chosen file rules that are compatible are mirrored into the directory list of available rules by
 * a list listener. The controller observes the chosen rules to rebuild the example fields, and its
 * XML adapters save and restore both chosen lists.
 */
package com.renvovia.urenametor.kontrolatores;

import com.renvovia.io.ficeres.Tipes;
import com.renvovia.urenametor.KaptureatorDiDates;
import com.renvovia.urenametor.kontrolatores.xml.EstadeExportabluDiRhules;
import com.renvovia.urenametor.proxy.ProxyBase;
import com.renvovia.urenametor.proxy.rhules.IProxyDiRhule;
import com.renvovia.urenametor.proxy.rhules.ProxyBasikuDiRhules;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderDatun;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderDatunDiFicere;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderExtension;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderKontator;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderKontatorMitTerminazion;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderTexte;
import com.renvovia.urenametor.proxy.rhules.ProxyDiApenderParente;
import com.renvovia.urenametor.proxy.rhules.ProxyDiEXIF;
import com.renvovia.urenametor.proxy.rhules.xml.EstadeExportabluDiRhule;
import com.renvovia.urenametor.ui.listView.ZeldeDiElementesSelektu;
import com.renvovia.urenametor.ui.listView.ZeldeElementeTransferable;

import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Scene;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.effect.DropShadow;
import javafx.scene.input.DataFormat;
import javafx.scene.input.DragEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.AnchorPane;
import javafx.scene.paint.Color;

import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlJavaTypeAdapter(KontrolatorDiPanelDiRhules.Adapter.class)
public class KontrolatorDiPanelDiRhules implements Initializable, Observer {
   /**
    * Identifies rule content on the dragboard; drag-enter and drop only react when the dragboard
    * holds this format.
    */
   private final static DataFormat DATA_FORMAT = new DataFormat(IProxyDiRhule.DATAFORMAT);
   /**
    * One shared highlight, set on a chosen list while a rule is dragged over it and removed on
    * exit; the static block below fixes its look once.
    */
   private final static DropShadow dropShadow = new DropShadow();
   /**
    * Style class put on cells whose rule holds more than one type, paired with the shared-rule
    * tooltip.
    */
   private final static String CSS_KLASE_PUR_KONPARTITU = "ItemDiListeKonpartitu";
   
   @FXML private ListView<IProxyDiRhule> listViewOfRules;
   @FXML private TextArea deskripzionDiRegle;
   @FXML private ListView<IProxyDiRhule> listeDiRhulesSelektu;
   @FXML private AnchorPane panelDiOpzionesDiRhule;
   @FXML private TextField nameDiExanle;
   @FXML private TextField exampleDiDirektorie;
   @FXML private ListView<IProxyDiRhule> listViewOfRulesDiDirektorie;
   @FXML private TextArea deskripzionDiRegleDiDirektorie;
   @FXML private ListView<IProxyDiRhule> listeDiRhulesSelektuDiDirektorie;
   @FXML private AnchorPane panelDiOpzionesDiRhuleDiDirektorie;
   
   /**
    * Maps each of the four lists to the type it stands for; drop and delete read it to know which
    * type to add to or remove from a rule.
    */
   private final Map<ListView<IProxyDiRhule>,Tipes> listeDiRulesVsTipes = new HashMap<>();
   /**
    * Kept so the cell classes can look up the shared-rule tooltip text.
    */
   private ResourceBundle resource;
   
   static {
      dropShadow.setRadius(5.0);
      dropShadow.setOffsetX(0.0);
      dropShadow.setOffsetY(0.0);
      dropShadow.setColor(Color.color(0.7, 0.7, 1.0));
   }
   /**
    * One prototype per rule kind; its order sets the order of the available lists, and Adaptator
    * picks the first prototype whose exported-state class matches.
    */
   private final static List<IProxyDiRhule> LISTE_DI_RHULES_DISPONIBLU = Arrays.asList(
         ProxyDiApenderParente.instancia,
         ProxyDiAderKontator.INSTANZIE,
         ProxyDiAderKontatorMitTerminazion.instancia,
         ProxyDiAderDatun.instancia,
         ProxyDiAderDatunDiFicere.INSTANZIE,
         ProxyDiEXIF.instancia,
         ProxyDiAderTexte.INSTANCIA,
         ProxyDiAderExtension.INSTANZIE
         );
   
   /**
    * The prototypes usable for directory names fill the directory list of available rules.
    */
   private final static List<IProxyDiRhule> LISTE_DI_RHULES_DI_DIREKTORIE_DISPONIBLU = LISTE_DI_RHULES_DISPONIBLU
      .stream()
      .filter( r -> r.isUsablePurDirektorie() )
      .peek(r -> r.getNewInstance())
      .collect(Collectors.toList());
   
   /**
    * The prototypes usable for file names fill the file list of available rules.
    */
   private final static List<IProxyDiRhule> LISTE_DI_RHULES_DI_FICERE_DISPONIBLU = LISTE_DI_RHULES_DISPONIBLU
      .stream()
      .filter(r -> r.isUsablePurFicere() )
      .peek(r -> r.getNewInstance())
      .collect(Collectors.toList());
   
   @Override
   public void initialize(URL url, ResourceBundle rb) {
      resource = rb;
      
      inizializerListViewsOfRules(rb);
      inizializerListeDiRhulesSelektu();
      
      // The map is filled only after both list setups have run, so nothing that reads it can fire
      // before this point.
      listeDiRulesVsTipes.put(listViewOfRules, Tipes.FICERE);
      listeDiRulesVsTipes.put(listViewOfRulesDiDirektorie, Tipes.DIREKTORIE);
      listeDiRulesVsTipes.put(listeDiRhulesSelektu, Tipes.FICERE);
      listeDiRulesVsTipes.put(listeDiRhulesSelektuDiDirektorie, Tipes.DIREKTORIE);
      
      // Called last, so the clearing and filling done by the setup calls above happens before the
      // mirroring listener exists.
      enlazarRhulesDiFicereMitRhulesDiDirektorie();
   }

   public void enlazarRhulesDiFicereMitRhulesDiDirektorie() {
      // Keeps the directory list of available rules in step with the chosen file rules: a removed
      // file rule is taken out of it, and an added one is appended only when isKonpartiblu is
      // true, which makes it draggable into the chosen directory list as a shared rule.
      listeDiRhulesSelektu.getItems().addListener(new ListChangeListener() {
            @Override
            public void onChanged(Change c) {
               while(c.next()) {
                  List<IProxyDiRhule> removed = c.getRemoved();
                  listViewOfRulesDiDirektorie.getItems().removeAll(removed);
                  List<IProxyDiRhule> adetu = c.getAddedSubList();
                  listViewOfRulesDiDirektorie.getItems().addAll(adetu.stream().filter( pr -> pr.isKonpartiblu()).collect(Collectors.toList()));
               }
               // Cell styles depend on type sets, which the list change itself does not redraw.
               refrescarListas();
            }
         });
   }
   
   public void inizializerListViewsOfRules(ResourceBundle rb) {
      inizializerListViewOfRules(listViewOfRules,LISTE_DI_RHULES_DI_FICERE_DISPONIBLU,deskripzionDiRegle);
      inizializerListViewOfRules(listViewOfRulesDiDirektorie,LISTE_DI_RHULES_DI_DIREKTORIE_DISPONIBLU,deskripzionDiRegleDiDirektorie);
   }
   
   public void inizializerListeDiRhulesSelektu() {
      inizializerPanelesDiRhules(listeDiRhulesSelektu, panelDiOpzionesDiRhule,nameDiExanle);
      inizializerPanelesDiRhules(listeDiRhulesSelektuDiDirektorie, panelDiOpzionesDiRhuleDiDirektorie,exampleDiDirektorie);
   }
   
   /**
    * Sets up a chosen list as a drop target with its own drag handler object and single selection,
    * and leaves it empty.
    */
   private void inizializerPanelesDiRhules(ListView<IProxyDiRhule> liste, AnchorPane opziones, TextField example) {
      liste.setCellFactory(vista -> cellCallbackSelectedRules(vista));
      KontroladorDiRhulesSelektu kdrs = new KontroladorDiRhulesSelektu();
      liste.setOnDragExited(kdrs::onDragExited);
      liste.setOnDragEntered(kdrs::onDragEntered);
      liste.setOnDragOver(kdrs::onDragOver);
      liste.setOnDragDropped(kdrs::onDragDropped);
      
      liste.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
      liste.getSelectionModel().selectedItemProperty().addListener(new ChangeListener<IProxyDiRhule>() {
            @Override public void changed(ObservableValue<? extends IProxyDiRhule> observable, IProxyDiRhule oldValue, IProxyDiRhule newValue) {
            }
         });
      liste.getItems().clear();
   }
   /**
    * Clears the options panel and, for a non-null rule, shows that rule's configuration panel and
    * rebuilds the example field from the whole list; with null the panel just stays empty.
    */
   private void aktualizerOpziones(ListView<IProxyDiRhule> liste, IProxyDiRhule instanzie,AnchorPane opziones, TextField example) {
      opziones.getChildren().clear();
      if (instanzie!=null) {
         Scene panelDiKonfigurazion = instanzie.getPanelDiKonfigurazion();
         opziones.getChildren().add(panelDiKonfigurazion.getRoot());
         // The root comes from the proxy's own scene, which is never shown and so never applied
         // its styles; they are applied here, or the panel stays blank.
         panelDiKonfigurazion.getRoot().applyCss();
         aktualizerExample(liste,example);
      }
   }
   
   /**
    * The source list decides the pair of panel and example field: the chosen file list uses the
    * file pair, and any other source uses the directory pair.
    */
   public void handle(MouseEvent e) {
      ListView<IProxyDiRhule> liste = (ListView)e.getSource();
      IProxyDiRhule selectedItem = liste.getSelectionModel().getSelectedItem();
      AnchorPane panel = liste.equals(listeDiRhulesSelektu) ? panelDiOpzionesDiRhule : panelDiOpzionesDiRhuleDiDirektorie;
      TextField example = liste.equals(listeDiRhulesSelektu) ? nameDiExanle : exampleDiDirektorie;
      aktualizerOpziones(liste,selectedItem,panel,example);
   }
   
   public ObservableList<IProxyDiRhule> getListeDiRhulesDiFiceres() {
      return listeDiRhulesSelektu.getItems();
   }
   
   public ObservableList<IProxyDiRhule> getListeDiRhulesDiDirektories() {
      return listeDiRhulesSelektuDiDirektorie.getItems();
   }
   
   /**
    * Read-only view over all prototypes, in the same order as above.
    */
   public List<IProxyDiRhule> getRhulesDisponiblu() {
      return Collections.unmodifiableList(LISTE_DI_RHULES_DISPONIBLU);
   }
   
   private ListCell<IProxyDiRhule> cellCallbackAvailableRules(ListView vista) {
      return new Zelde();
   }
   
   private ListCell<IProxyDiRhule> cellCallbackSelectedRules(ListView<IProxyDiRhule> vista) {
      return new ZeldeDiSelektu();
   }
   
   /**
    * Fills an available list with the given prototypes and shows the selected rule's description,
    * or an empty text when the selection is cleared.
    */
   public void inizializerListViewOfRules(ListView<IProxyDiRhule> liste, List<IProxyDiRhule> listeDiRhules,final TextArea deskripzion) {
      liste.setCellFactory(vista -> cellCallbackAvailableRules(vista));
      liste.getSelectionModel().setSelectionMode(SelectionMode.SINGLE);
      liste.getSelectionModel().selectedItemProperty().addListener(new ChangeListener<IProxyDiRhule>() {
            @Override
            public void changed(ObservableValue<? extends IProxyDiRhule> observable, IProxyDiRhule oldValue, IProxyDiRhule newValue) {
               if (newValue!=null) {
                  deskripzion.setText(newValue.getDeskripzion());
               } else {
                  deskripzion.setText("");
               }
         }
      });
      liste.getItems().clear();
      liste.getItems().addAll(listeDiRhules);
   }

   /**
    * The options panel is cleared as well, because the rule it showed may be the one just removed.
    */
   @FXML public void eliminerRhule(MouseEvent event) {
      eliminerRhule(listeDiRhulesSelektu,nameDiExanle);
      panelDiOpzionesDiRhule.getChildren().clear();
   }
   
   @FXML public void eliminerRhuleDiDirektorie(MouseEvent event) {
      eliminerRhule(listeDiRhulesSelektuDiDirektorie,exampleDiDirektorie);
      panelDiOpzionesDiRhuleDiDirektorie.getChildren().clear();
   }
   
   /**
    * Does nothing without a selection. Otherwise the list's type is taken off each selected rule
    * before it leaves the list, so a rule that was shared keeps only the type of the other list
    * and loses the shared style. For the chosen file list, the removal also fires the mirroring
    * listener, which drops the rule from the directory list of available rules.
    */
   public void eliminerRhule(ListView<IProxyDiRhule> liste, TextField kanpeDiExample) {
      if (liste.getSelectionModel().getSelectedIndex()>=0) {
         ObservableList<IProxyDiRhule> items = liste.getItems();
         List<IProxyDiRhule> l = liste.getSelectionModel().getSelectedItems();
         Tipes tipe = listeDiRulesVsTipes.get(liste);
         l.stream().forEach( p -> p.getTipes().remove(tipe));
         items.removeAll(l);
         aktualizerExample(liste,kanpeDiExample);
         refrescarListas();
      }
   }
   
   /**
    * refresh makes each cell run updateItem again, needed because the styles read the rules' type
    * sets, which change without any list item changing.
    */
   private void refrescarListas() {
      listViewOfRulesDiDirektorie.refresh();
      listViewOfRules.refresh();
      listeDiRhulesSelektu.refresh();
      listeDiRhulesSelektuDiDirektorie.refresh();
   }
   
   /**
    * Concatenates the examples of the rules in list order, for example "IMG_" then "001" gives
    * "IMG_001"; an empty list gives an empty field.
    */
   private void aktualizerExample(ListView<IProxyDiRhule> liste, TextField kanpeDiExample) {
      StringBuilder sb = new StringBuilder();
      liste.getItems().stream().forEach( i -> sb.append(i.getExample()));
      kanpeDiExample.setText(sb.toString());
   }
   
   private void aktualizerTodesExamples() {
      aktualizerExample(listeDiRhulesSelektu, nameDiExanle);
      aktualizerExample(listeDiRhulesSelektuDiDirektorie,exampleDiDirektorie);
   }

   /**
    * Called by rules dropped into a selected list; recomputes both example fields and checks the
    * rule's transformers again, since its type may have changed.
    */
   @Override
   public void update(Observable o, Object arg) {
      aktualizerTodesExamples();
      // The observable is cast to IProxyDiRhule, so the controller must only be registered with
      // rule proxies, as the drop handler and Adapter do.
      KaptureatorDiDates.getInstance().getKptController().validerListe((IProxyDiRhule) o);
   }
   
   /**
    * Cell for the chosen lists, marking a rule that holds more than one type, which is one shared
    * by the chosen file list and the chosen directory list.
    */
   final class ZeldeDiSelektu extends ZeldeDiElementesSelektu<IProxyDiRhule> {

      @Override
      protected void updateItem(IProxyDiRhule item, boolean empty) {
         super.updateItem(item, empty); 
         // Cells are reused for other items and for empty rows, so the shared style and tooltip
         // are reset before being set again.
         getStyleClass().remove(CSS_KLASE_PUR_KONPARTITU);
         setTooltip(null);
         if (item!=null) {
            if (item.getTipes()!=null) {
               if (item.getTipes().size()>1) {
                  getStyleClass().add(CSS_KLASE_PUR_KONPARTITU);
                  setTooltip(new Tooltip(resource.getString("renametor.ui.prinzipal.regles.tooltip.rhuleKonpartitu")));
               }
            }
         } else {
            setText(null);
            setGraphic(null);
         }
      }
   }
   
   /**
    * Cell for the available lists; it is also the drag source that onDragDropped casts the gesture
    * source to.
    */
   final class Zelde extends ZeldeElementeTransferable<IProxyDiRhule> {
      @Override
      protected void updateItem(IProxyDiRhule item, boolean empty) {
         super.updateItem(item, empty);
         if (item == null && empty) {
            setText(null);
            setGraphic(null);
         } else {
            getStyleClass().remove(CSS_KLASE_PUR_KONPARTITU);
            setTooltip(null);

            if (item.getTipes()!=null) {
               // DIREKTORIE is added to a copy, so the size exceeds one only when the rule already
               // holds a type other than DIREKTORIE: {FICERE} becomes {FICERE, DIREKTORIE}, size
               // 2, styled; {DIREKTORIE} or an empty set gives size 1, unstyled. The rule's own
               // set is left unchanged.
               EnumSet<Tipes> tipesCloned = item.getTipes().clone();
               tipesCloned.add(Tipes.DIREKTORIE);
               if (tipesCloned.size()>1) {
                  getStyleClass().add(CSS_KLASE_PUR_KONPARTITU);
                  setTooltip(new Tooltip(resource.getString("renametor.ui.prinzipal.regles.tooltip.rhuleKonpartitu")));
               }
            }
         }
      }
   }
   
   /**
    * Drag handling for one chosen list; the target list is always read from the event source, so
    * each instance is bound to no list.
    */
   class KontroladorDiRhulesSelektu {
      public void onDragEntered(final DragEvent de) {
         // Copy is accepted before the format check, so only the highlight depends on the
         // dragboard content.
         de.acceptTransferModes(TransferMode.COPY);
         if ( de.getDragboard().hasContent(DATA_FORMAT)) {
            ListView<IProxyDiRhule> listeDestinu = (ListView)de.getSource();
            listeDestinu.setEffect(dropShadow);
         }
         de.consume();
      }

      public void onDragExited(final DragEvent de) {
         ((ListView)de.getSource()).setEffect(null);
         de.consume();
      }

      public void onDragOver(final DragEvent de) {
         // Any content is accepted here; onDragDropped alone checks the format before acting.
         de.acceptTransferModes(TransferMode.COPY);
         de.consume();
      }

      public void onDragDropped(DragEvent de) {
         if ( de.getDragboard().hasContent(DATA_FORMAT)) {
            // Drops are expected to come from an available-list cell, since the gesture source is
            // cast to Zelde.
            Zelde gestureSource = (Zelde)de.getGestureSource();
            // The type of the list the rule lands in, taken from the map filled in initialize.
            Tipes tipe = listeDiRulesVsTipes.get(de.getSource());
            IProxyDiRhule pdr=null;
            
            if (gestureSource!=null) {
               pdr = gestureSource.getItem();
            }
            
            if (pdr != null) {
               // a rule already used by another type is shared, otherwise a fresh instance is created
               EnumSet<Tipes> tipesCloned = pdr.getTipes().clone();
               // Adding the target type to the copy tells whether the rule already serves another
               // list: {DIREKTORIE} dropped on the file list gives size 2 and the same instance is
               // reused; {FICERE} dropped on the file list stays size 1, so a new instance is made
               // from the dragboard content.
               tipesCloned.add(tipe);
               pdr = tipesCloned.size()>1 ? pdr : (IProxyDiRhule)((IProxyDiRhule)de.getDragboard().getContent(DATA_FORMAT)).getNewInstance();
               // A shared rule that this list already holds is not added a second time.
               if (!((ListView)de.getSource()).getItems().contains(pdr)) {
                  ((ProxyBase)pdr).addObserver(KontrolatorDiPanelDiRhules.this);
                  pdr.getTipes().add(tipe);
                  ((ListView)de.getSource()).getItems().add(pdr);
               }
               aktualizerTodesExamples();
               // All four lists are refreshed so their cells mark rules that now hold a type, and a
               // shared rule in both chosen lists.
               refrescarListas();
            }
            // The drop is marked complete whenever the format matched, even if no rule could be
            // taken from the source cell.
            de.setDropCompleted(true);
         }
         de.consume();
      }
   }

   /**
    * Converts single rules: marshal delegates to the rule's own serializer, and unmarshal finds
    * the prototype whose exported-state class equals the class of the stored state and lets it
    * build the rule, throwing when no prototype matches.
    */
   public static class Adaptator extends XmlAdapter<EstadeExportabluDiRhule, IProxyDiRhule> {
      @Override
      public synchronized IProxyDiRhule unmarshal(EstadeExportabluDiRhule v) throws Exception {
         Optional<IProxyDiRhule> rhule = LISTE_DI_RHULES_DISPONIBLU.stream().filter( r -> r.getEstadeExportabluClass().equals(v.getClass()) ).findFirst();
         IProxyDiRhule proxy = rhule.orElseThrow(() -> new Exception());
         return proxy.deserializer(v);
      }

      @Override
      public synchronized EstadeExportabluDiRhule marshal(IProxyDiRhule v) {
         return v.serializer(v);
      }
   }
   
   /**
    * Restores the state into the controller held by KaptureatorDiDates rather than into a returned
    * object, so that controller must already be initialized; unmarshal always returns null.
    */
   public static class Adapter extends XmlAdapter<EstadeExportabluDiRhules, Object> {
      @Override
      public Object unmarshal(EstadeExportabluDiRhules value) {
         KontrolatorDiPanelDiRhules controller = KaptureatorDiDates.getInstance().getKprController();
         
         // The file list is filled first; this fires the mirroring listener, which puts the
         // compatible loaded rules into the directory list of available rules.
         controller.listeDiRhulesSelektu.getItems().clear();
         controller.listeDiRhulesSelektu.getItems().addAll(value.getListeDiRhulesSelektu());
         
         controller.listeDiRhulesSelektuDiDirektorie.getItems().clear();
         List<IProxyDiRhule> lrsd = value.getListeDiRhulesSelektuDiDirektorie();
         
         // shared rules reuse the instance already loaded for files
         lrsd.stream().filter(p -> p.getTipes().size()>1).forEach(p -> {
               IProxyDiRhule proxyInFiles=value.getListeDiRhulesSelektu().stream().filter( rf -> ((ProxyBasikuDiRhules)rf).getId() == ((ProxyBasikuDiRhules)p).getId() ).findFirst().orElse(null);
               if (proxyInFiles!=null) {
                  int indexOf = lrsd.indexOf(p);
                  if (indexOf!=-1) {
                     lrsd.set(indexOf, proxyInFiles);
                  }
               }
         });
         
         controller.listeDiRhulesSelektuDiDirektorie.getItems().addAll(lrsd);
         // Loaded rules update the example fields as dropped ones do.
         lrsd.forEach(p -> ((ProxyBase) p).addObserver(controller));
         value.getListeDiRhulesSelektu().forEach(p -> ((ProxyBase) p).addObserver(controller));
         controller.aktualizerTodesExamples();
         
         return null;
      }

      @Override
      public EstadeExportabluDiRhules marshal(Object o) {
         KontrolatorDiPanelDiRhules data = (KontrolatorDiPanelDiRhules)o;
         EstadeExportabluDiRhules dev = new EstadeExportabluDiRhules();
         // Each chosen rule is cast to ProxyBasikuDiRhules, so any other rule type in either list
         // fails here with a ClassCastException.
         dev.setListeDiRhulesSelektu(data.getListeDiRhulesDiFiceres().stream().map( r -> (ProxyBasikuDiRhules)r).collect(Collectors.toList()));
         dev.setListeDiRhulesSelektuDiDirektorie(data.getListeDiRhulesDiDirektories().stream().map( r -> (ProxyBasikuDiRhules)r).collect(Collectors.toList()));
         return dev;
      }
   }
}
