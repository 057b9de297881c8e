/*
 * Lets the user pick one EXIF element for a renaming rule, shows that element's localized
 * description and builds an EXIF-date rule from it. The selected element drives konstruir,
 * getExample and getOutputType. Before FXML has filled the choice box, getElemente falls back to
 * the first enum value. Each selection change updates the description and notifies observers.
 * serializer saves the selected index along with the common rule state, and deserializer restores
 * both into a fresh proxy after its panel has been requested.
 */
package com.renvovia.urenametor.proxy.rhules;

import com.renvovia.io.sistemedificeres.exif.DisponibluEXIFElementes;
import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;
import com.renvovia.io.sistemedificeres.renaming.rhules.RhuleEXIFDate;
import com.renvovia.urenametor.proxy.IProxy;
import com.renvovia.urenametor.proxy.rhules.xml.EstadeExportabluDiEXIF;
import com.renvovia.urenametor.proxy.rhules.xml.EstadeExportabluDiRhule;
import com.renvovia.urenametor.xml.EstadeExportablu;

import java.net.URL;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;

public class ProxyDiEXIF extends ProxyBasikuDiRhules implements Initializable, IProxyDiRhule {

  /**
   * Prefix for resource bundle keys; the element's description string is appended to it to form
   * the full key.
   */
  private final static String i18nExifInit="urhenametor.rhules.AderEXIF.ui.listeDiElementes.";

  @FXML
  private ChoiceBox<DisponibluEXIFElementes> exifElementes;

  
  @FXML
  private TextArea deskripzion;

  @FXML
  private Label mesajeDiErhor;
  

  /**
   * Shared instance returned by getInstance; getNewInstance creates independent proxies instead.
   */
  public final static ProxyDiEXIF instancia =new ProxyDiEXIF();




  public ProxyDiEXIF(){
    super("AderEXIF");
  }

  @Override
  public void initialize(URL location, ResourceBundle resources) {
    // Fills the box once FXML has injected it and starts on the first element, the one the rule
    // takes before its panel is loaded. The listener keeps the description text in step with the
    // selection.
    exifElementes.getItems().addAll(DisponibluEXIFElementes.values());
    exifElementes.getSelectionModel().selectedItemProperty().addListener(
      ( observable,  oldValue,  newValue) -> {
        this.elementeKanbiatu(observable, oldValue, newValue);}
    );
    exifElementes.getSelectionModel().select(0);
  }

  /**
   * The chosen element; the first one until the panel is loaded.
   */
  private DisponibluEXIFElementes getElemente() {
    return exifElementes != null ? exifElementes.getValue() : DisponibluEXIFElementes.values()[0];
  }

  private void elementeKanbiatu(ObservableValue<? extends DisponibluEXIFElementes> observable, DisponibluEXIFElementes oldValue, DisponibluEXIFElementes newValue) {
    // The key is the prefix plus newValue.getDeskripzion(), looked up in the inherited bundle; a
    // null selection clears the text rather than failing.
    String texte=newValue !=null?bundle.getString(i18nExifInit+newValue.getDeskripzion()):"";
    deskripzion.setText(texte);
    // The example follows the element's type.
    setChanged();
    notifyObservers();
  }


  @Override
  public IProxyDiRhule getInstance() {
    return instancia;
  }
  
  @Override
  public IProxyDiRhule getNewInstance() {
    return new ProxyDiEXIF();
  }

  @Override
  public IRhule konstruir(Object ... parametros) {
    // When a first parameter is given it is cast to a raw List and passed to the builder; with no
    // parameters or a null array the builder gets null.
    RhuleEXIFDate.Konstruktor builder=
        new RhuleEXIFDate.Konstruktor(getElemente(),(parametros !=null && parametros.length>0)?(List)parametros[0]:null);
    // The alternative text is set to an empty string, and the affected types come from the
    // inherited getTipes.
    builder.setAlternativu("")
        .setTipesAfektatu(getTipes());    
    return builder.creterRhuleAderDataeDiEXIF();
  }
  
  @Override
  public String getExample() {
    // "EXIF" is returned when the element's type matches none of the branches, or when reading the
    // type throws, since the catch ignores the exception.
    String example="EXIF";
    try {
      Class tipe = getElemente().getTipe();

      // isAssignableFrom is true when the element's type is LocalDateTime or a supertype of it, so
      // an element typed Integer skips this branch and yields "12".
      if (tipe.isAssignableFrom(LocalDateTime.class)){
        example = "2015-03-24 09:34";
      }else if (tipe.isAssignableFrom(Integer.class)){
        example = "12";
      }else if (tipe.isAssignableFrom(Double.class)){
        example = "2.8";
      }
    }catch (Exception ex){      
      
    }
    return example;
  }
  
  @Override
  public Class getOutputType() {
    return getElemente().getTipe();
  }
  
  
  @Override
  public List<Class> getInputTypes() {
    // The rule always takes a single String input.
    return Arrays.asList(String.class);
  }

  
  /*
   * EXIF data is only available for files.
   */
  @Override
  public boolean isUsablePurDirektorie(){
    return false;
  }

  /*
   * EXIF data is only available for files.
   */
  @Override
  public boolean isUsablePurFicere(){
    return true;
  }

  @Override
  public EstadeExportablu serializer(IProxy proxy) {
    EstadeExportabluDiEXIF estade = new EstadeExportabluDiEXIF();
    ProxyDiEXIF exifProxy=(ProxyDiEXIF)proxy;
    // Index 0 is stored when the panel was never loaded, which matches the fallback in
    // getElemente.
    estade.setSelec(exifProxy.exifElementes!=null?exifProxy.exifElementes.getSelectionModel().getSelectedIndex():0);
    setEstade(exifProxy, estade);
    return estade;
  }

  @Override
  public IProxy deserializer(EstadeExportablu estade) {
    // A new proxy is built so that restoring state leaves the shared instancia untouched.
    ProxyDiEXIF proxy = (ProxyDiEXIF) getNewInstance();
    // The panel is requested before exifElementes is read, because that field is only set by FXML
    // injection.
    proxy.getPanelDiKonfigurazion();
    EstadeExportabluDiEXIF value=(EstadeExportabluDiEXIF)estade;
    // Selecting the index fires the listener, so the description and observers update as if the
    // user had chosen it.
    proxy.exifElementes.getSelectionModel().select(value.getSelec());
    proxy.setProxy((EstadeExportabluDiRhule) estade);
    return proxy;
  }

  @Override
  public Class getEstadeExportabluClass() {
    return EstadeExportabluDiEXIF.class;
  }
}
