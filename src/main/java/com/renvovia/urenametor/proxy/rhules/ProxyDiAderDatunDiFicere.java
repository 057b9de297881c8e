/*
 * Configures a rule that is one of the two RhuleDatumDiFicere classes in listeDiDatunes, chosen
 * through a choice box. konstruir creates the chosen class by reflection, using its (List,
 * EnumSet) constructor and passing the shared types. When the panel is not loaded, the second
 * entry is used. Only the index of the choice is serialized. deserializer loads the panel of a new
 * instance before it selects that index.
 */
package com.renvovia.urenametor.proxy.rhules;

import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;
import com.renvovia.io.sistemedificeres.renaming.rhules.RhuleDatumDiFicere;
import com.renvovia.io.sistemedificeres.renaming.rhules.RuleDatumDiKreazionDiFicere;
import com.renvovia.io.sistemedificeres.renaming.rhules.RuleDatumDiModifikazionDiFicere;
import com.renvovia.urenametor.proxy.IProxy;
import com.renvovia.urenametor.proxy.rhules.xml.EstadeExportabluDiAderDatunDiFicere;
import com.renvovia.urenametor.proxy.rhules.xml.EstadeExportabluDiRhule;
import com.renvovia.urenametor.xml.EstadeExportablu;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.ChoiceBox;
import javafx.scene.control.Label;

public class ProxyDiAderDatunDiFicere extends ProxyBasikuDiRhules implements Initializable, IProxyDiRhule
{

   @FXML
   private ChoiceBox<DatesDiDatunDiFicere> datunes;

   @FXML
   private Label mesajeDiErhor;

   /**
    * Shared instance; creating it takes an id from the counter.
    */
   public final static ProxyDiAderDatunDiFicere INSTANZIE = new ProxyDiAderDatunDiFicere();

   /**
    * Saved state holds only positions in this list, and index 1 is the default, so reordering it
    * changes what stored choices mean. Each label is a bundle key, resolved in toString.
    */
   private final List<DatesDiDatunDiFicere> listeDiDatunes = Arrays.asList(
           new DatesDiDatunDiFicere(RuleDatumDiKreazionDiFicere.class, "urhenametor.rhules.AderDatunDiFicere.ui.label.RuleDatumDiKreazionDiFicere"),
           new DatesDiDatunDiFicere(RuleDatumDiModifikazionDiFicere.class, "urhenametor.rhules.AderDatunDiFicere.ui.label.RuleDatumDiModifikazionDiFicere")
   );

   public ProxyDiAderDatunDiFicere()
   {
      super("AderDatunDiFicere");
   }

   @Override
   public void initialize(URL url, ResourceBundle rb)
   {
      // The choice box is filled only when the panel loads, and starts on the modification date.
      datunes.getItems().addAll(listeDiDatunes);
      datunes.getSelectionModel().select(1);
   }

   @Override
   public IProxyDiRhule getInstance()
   {
      return INSTANZIE;
   }

   @Override
   public IProxyDiRhule getNewInstance()
   {
      return new ProxyDiAderDatunDiFicere();
   }

   @Override
   public IRhule konstruir(Object... data)
   {
      IRhule dev = null;
      // When the panel is not loaded, the second entry is used, the same one initialize selects.
      DatesDiDatunDiFicere ddddf = datunes != null ? datunes.getSelectionModel().getSelectedItem() : listeDiDatunes.get(1);
      Class<? extends RhuleDatumDiFicere> datun = ddddf.getDatun();
      try
      {
         // getConstructor finds only public constructors, so each listed class needs a public
         // (List, EnumSet) constructor.
         Constructor<? extends RhuleDatumDiFicere> constructor = datun.getConstructor(List.class, EnumSet.class);
         // The first argument, if present, is the list of transformators; otherwise null is passed.
         dev = constructor.newInstance(data != null && data.length > 0 ? (List) data[0] : null, getTipes());
      }
      catch (NoSuchMethodException | SecurityException | InstantiationException
              | IllegalAccessException | IllegalArgumentException |
              InvocationTargetException ex)
      {
         // Any reflection failure is logged, and konstruir then returns null.
         Logger.getLogger(ProxyDiAderDatunDiFicere.class.getName()).
                 log(Level.SEVERE, null, ex);
      }
      return dev;
   }

   @Override
   public String getExample()
   {
      // Fixed text whatever class is selected.
      return " 2015-03-24 09:34";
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

   /**
    * Not static, so toString can read the outer instance's bundle; the choice box shows the
    * translated label.
    */
   final class DatesDiDatunDiFicere implements Serializable
   {

      private final Class<? extends RhuleDatumDiFicere> datun;
      private final String i18n;

      public DatesDiDatunDiFicere(Class<? extends RhuleDatumDiFicere> datun, String i18n)
      {
         this.datun = datun;
         this.i18n = i18n;
      }

      public Class<? extends RhuleDatumDiFicere> getDatun()
      {
         return datun;
      }

      public String getI18n()
      {
         return i18n;
      }

      @Override
      public String toString()
      {
         // Looks up the key
         // "urhenametor.rhules.AderDatunDiFicere.ui.label.RuleDatumDiKreazionDiFicere" for the
         // first entry.
         return ProxyDiAderDatunDiFicere.this.bundle.getString(i18n);
      }
   }

   @Override
   public EstadeExportabluDiRhule serializer(IProxy date)
   {
      EstadeExportabluDiAderDatunDiFicere dev = new EstadeExportabluDiAderDatunDiFicere();
      ProxyDiAderDatunDiFicere data = (ProxyDiAderDatunDiFicere) date;

      // Stores the selected index. It is 1, the modification date that konstruir uses, when the
      // panel is not loaded, and -1 when nothing is selected.
      dev.setSelec(data.datunes != null ? data.datunes.getSelectionModel().getSelectedIndex() : 1);

      setEstade(data, dev);
      return dev;
   }

   @Override
   public IProxy deserializer(EstadeExportablu v)
   {
      ProxyDiAderDatunDiFicere dev = (ProxyDiAderDatunDiFicere) getNewInstance();
      // Loading the panel creates and fills datunes, which the next lines need.
      dev.getPanelDiKonfigurazion();
      EstadeExportabluDiAderDatunDiFicere value = (EstadeExportabluDiAderDatunDiFicere) v;
      dev.datunes.getSelectionModel().select(value.getSelec());
      // Types and id are restored after the selection.
      dev.setProxy((EstadeExportabluDiRhule) v);
      return dev;
   }

   @Override
   public Class getEstadeExportabluClass()
   {
      return EstadeExportabluDiAderDatunDiFicere.class;
   }

}
