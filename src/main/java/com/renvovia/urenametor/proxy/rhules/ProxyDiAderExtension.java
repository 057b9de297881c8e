/*
 * Configures a RhuleApenderExtension rule that has no settings beyond the shared types and id. Its
 * panel needs no setup. The rule is offered for files but not for directories. Serialization and
 * deserialization handle only the shared state.
 */
package com.renvovia.urenametor.proxy.rhules;

import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;
import com.renvovia.io.sistemedificeres.renaming.rhules.RhuleApenderExtension;
import com.renvovia.urenametor.proxy.IProxy;
import com.renvovia.urenametor.proxy.rhules.xml.EstadeExportabluDiAderExtension;
import com.renvovia.urenametor.proxy.rhules.xml.EstadeExportabluDiRhule;
import com.renvovia.urenametor.xml.EstadeExportablu;

import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class ProxyDiAderExtension extends ProxyBasikuDiRhules implements Initializable, IProxyDiRhule
{

   @FXML
   private Label mesajeDiErhor;

   public final static ProxyDiAderExtension INSTANZIE = new ProxyDiAderExtension();

   public ProxyDiAderExtension()
   {
      // Gives the bundle "i18n.rhules.AderExtension" and the panel
      // "/fxml/rhules/AderExtension.fxml".
      super("AderExtension");
   }

   @Override
   public void initialize(URL url, ResourceBundle rb)
   {

   }

   @Override
   public IProxyDiRhule getInstance()
   {
      return ProxyDiAderExtension.INSTANZIE;
   }

   @Override
   public IProxyDiRhule getNewInstance()
   {
      return new ProxyDiAderExtension();
   }

   @Override
   public IRhule konstruir(Object... data)
   {
      // The first argument, if present, is the list of transformators; otherwise null is passed.
      return new RhuleApenderExtension(data != null && data.length > 0 ? (List) data[0] : null, getTipes());
   }

   @Override
   public String getExample()
   {
      return ".jpg";
   }

   @Override
   public Class getOutputType()
   {
      return String.class;
   }

   @Override
   public List<Class> getInputTypes()
   {
      return Arrays.asList(String.class);
   }

   @Override
   public boolean isUsablePurDirektorie()
   {
      // False keeps this rule away from directories, while isUsablePurFicere allows it for files.
      return false;
   }

   @Override
   public boolean isUsablePurFicere()
   {
      return true;
   }

   @Override
   public IProxy deserializer(EstadeExportablu v)
   {
      // The panel is not loaded here, because there are no control values to restore. The
      // constructor takes a new id, which setProxy then replaces with the stored one.
      ProxyDiAderExtension dev = new ProxyDiAderExtension();
      dev.setProxy((EstadeExportabluDiRhule) v);
      return dev;
   }

   @Override
   public EstadeExportabluDiRhule serializer(IProxy date)
   {
      EstadeExportabluDiAderExtension dev = new EstadeExportabluDiAderExtension();
      ProxyDiAderExtension data = (ProxyDiAderExtension) date;
      // Only the types and id are exported.
      setEstade(data, dev);
      return dev;

   }

   @Override
   public Class getEstadeExportabluClass()
   {
      return EstadeExportabluDiAderExtension.class;
   }

}
