/*
 * Configures a RhuleDatum rule from a date picker and two spinners, for hour and minute. Before
 * the panel is loaded these controls are null, so konstruir falls back to today at 00:00 and
 * getExample to a fixed text. Each change to a control marks this Observable as changed and
 * notifies its observers. serializer writes the date and time as ISO text. deserializer makes a
 * new instance, loads its panel, puts the values back, and then restores the shared types and id.
 */
package com.renvovia.urenametor.proxy.rhules;

import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;
import com.renvovia.io.sistemedificeres.renaming.rhules.RhuleDatum;
import com.renvovia.urenametor.proxy.IProxy;
import com.renvovia.urenametor.proxy.rhules.xml.EstadeExportabluDiAderDatun;
import com.renvovia.urenametor.proxy.rhules.xml.EstadeExportabluDiRhule;
import com.renvovia.urenametor.xml.EstadeExportablu;

import java.net.URL;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.Spinner;
import javafx.scene.control.SpinnerValueFactory;
import javafx.util.converter.LocalDateStringConverter;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ProxyDiAderDatun extends ProxyBasikuDiRhules implements Initializable, IProxyDiRhule
{

   private static final String DATE_FORMAT = "yyyy-MM-dd";

   private static final String TIME_FORMAT = "HH:mm";

   private static final DateTimeFormatter DTF = DateTimeFormatter.ofPattern(DATE_FORMAT);

   /**
    * Formats as "2015-03-24 09:34", the same shape as the fixed example.
    */
   private static final DateTimeFormatter FDTF = DateTimeFormatter.ofPattern(DATE_FORMAT + " " + TIME_FORMAT);
   @FXML
   private DatePicker datun;

   @FXML
   private Spinner<Integer> hore;

   @FXML
   private Spinner<Integer> minute;

   @FXML
   private Label mesajeDiErhor;

   /**
    * Created when the class loads, so it also takes an id from the counter in ProxyBasikuDiRhules.
    */
   public final static ProxyDiAderDatun instancia = new ProxyDiAderDatun();

   public ProxyDiAderDatun()
   {
      super("AderDatun");
   }

   @Override
   public void initialize(URL url, ResourceBundle rb)
   {
      datun.setValue(LocalDate.now());

      // Lets the picker show and parse text as yyyy-MM-dd.
      datun.setConverter(new LocalDateStringConverter(DTF, DTF));
      // The 0–23 and 0–59 ranges match what LocalTime.of accepts, so konstruir gets a valid time.
      hore.setValueFactory(new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 23, 0));
      minute.setValueFactory(new SpinnerValueFactory.IntegerSpinnerValueFactory(0, 59, 0));

      // All three listeners send their changes to valoreKanbiatu.
      datun.valueProperty().addListener(
              (observable, oldValue, newValue) ->
              {
                 valoreKanbiatu(observable, oldValue, newValue);
              }
      );
      hore.valueProperty().addListener(
              (observable, oldValue, newValue) ->
              {
                 valoreKanbiatu(observable, oldValue, newValue);
              }
      );
      minute.valueProperty().addListener(
              (observable, oldValue, newValue) ->
              {
                 valoreKanbiatu(observable, oldValue, newValue);
              }
      );
   }

   private void valoreKanbiatu(ObservableValue<? extends Object> observableValue, Object oldValue, Object newValue)
   {
      // notifyObservers does nothing unless setChanged was called first.
      this.setChanged();
      this.notifyObservers();
   }

   @Override
   public IProxyDiRhule getInstance()
   {
      return ProxyDiAderDatun.instancia;
   }

   @Override
   public IProxyDiRhule getNewInstance()
   {
      return new ProxyDiAderDatun();
   }

   @Override
   public IRhule konstruir(Object... data)
   {
      // A null control means the panel was never loaded, so hour and minute default to 0.
      LocalTime lt = LocalTime.of(hore != null ? hore.getValue() : 0, minute != null ? minute.getValue() : 0);
      LocalDate ld = datun != null ? datun.getValue() : LocalDate.now();
      LocalDateTime datunDiUI = LocalDateTime.of(ld, lt);
      // The first argument, if present, is taken as the list of transformators; otherwise null is passed.
      return new RhuleDatum(datunDiUI, data != null && data.length > 0 ? ((List) data[0]) : null, getTipes());
   }

   @Override
   public String getExample()
   {
      // Date 2015-03-24, hour 9 and minute 34 give "2015-03-24 09:34".
      return datun != null && hore != null && minute != null ? LocalDateTime.of(datun.getValue(), LocalTime.of(hore.getValue(), minute.getValue())).format(FDTF) : " 2015-03-24 09:34";
   }

   @Override
   public Class getOutputType()
   {
      return LocalDateTime.class;
   }

   @Override
   public List<Class> getInputTypes()
   {
      return Arrays.asList(String.class);
   }

   @Override
   public boolean isUsablePurDirektorie()
   {
      return true;
   }

   @Override
   public boolean isUsablePurFicere()
   {
      return true;
   }

   @Override
   public EstadeExportabluDiRhule serializer(IProxy date)
   {
      EstadeExportabluDiAderDatun dev = new EstadeExportabluDiAderDatun();
      ProxyDiAderDatun data = (ProxyDiAderDatun) date;
      // Without a loaded panel no date is stored, and only the types and id are written.
      if (data.datun != null)
      {
         LocalDateTime ldt = LocalDateTime.of(data.datun.getValue(), LocalTime.of(data.hore.getValue(), data.minute.getValue()));
         // ISO_DATE_TIME writes for example "2015-03-24T09:34:00", which deserializer reads back
         // with the same formatter.
         dev.setDatun(ldt.format(DateTimeFormatter.ISO_DATE_TIME));
      }

      setEstade(data, dev);
      return dev;
   }

   @Override
   public IProxy deserializer(EstadeExportablu v)
   {
      ProxyDiAderDatun dev = (ProxyDiAderDatun) getNewInstance();
      // Loading the panel creates datun, hore and minute before they are set below.
      dev.getPanelDiKonfigurazion();
      EstadeExportabluDiAderDatun value = (EstadeExportabluDiAderDatun) v;
      // An empty text leaves the values from initialize: today at 00:00.
      if (!value.getDatun().equals(""))
      {
         LocalDateTime parsedDate = LocalDateTime.parse(value.getDatun(), DateTimeFormatter.ISO_DATE_TIME);
         dev.datun.setValue(parsedDate.toLocalDate());
         dev.hore.getValueFactory().setValue(parsedDate.getHour());
         dev.minute.getValueFactory().setValue(parsedDate.getMinute());
      }

      // Last step: sets the types and id, and moves the id counter past this id.
      dev.setProxy((EstadeExportabluDiRhule) v);

      return dev;
   }

   @Override
   public Class getEstadeExportabluClass()
   {
      return EstadeExportabluDiAderDatun.class;
   }

}
