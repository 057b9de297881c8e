/*
 * Supplies the shared base for proxies whose texts and configuration panel are found by a type and
 * a service name. The constructor turns those two names into two bundle keys and loads the bundle
 * "i18n.<tipo>.<serviceName>"; getName, getDeskripzion and toString read those keys from it. The
 * panel is built lazily by getPanelDiKonfigurazion, which loads "/fxml/<tipo>/<serviceName>.fxml"
 * with this object as its controller. So fields a subclass injects from FXML stay null until that
 * first call.
 */
package com.renvovia.urenametor.proxy;

import java.io.IOException;
import java.io.Serializable;
import java.net.URL;
import java.util.Observable;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.fxml.FXMLLoader;
import javafx.scene.Scene;
import javafx.scene.layout.Pane;

import javax.xml.bind.annotation.XmlAttribute;

public abstract class ProxyBase extends Observable implements Serializable, IProxy
{

   /**
    * Stays null until the panel loads, and stays null after a failed load, so the next call tries
    * again.
    */
   protected transient Scene scene = null;
   
   /**
    * Tipo de IProxy
    */
   @XmlAttribute
   protected String tipo;
   
   /**
    * Nomen de servizie
    */
   @XmlAttribute
   protected String serviceName;

   /**
    * Nomen de funcezion com se vide en UI
    */
   public final String NAME_IN_LISTE;

   /**
    * Deskripzion
    */
   public final String deskripzion;

   protected transient ResourceBundle bundle;

   protected ProxyBase(String tipo, String serviceName)
   {
      this.tipo = tipo;
      this.serviceName = serviceName;
      // With tipo "rhules" and serviceName "AderDatun" this key is
      // "urhenametor.rhules.AderDatun.name".
      this.NAME_IN_LISTE = "urhenametor." + tipo + "." + serviceName + ".name";
      this.deskripzion = "urhenametor." + tipo + "." + serviceName + ".deskripzion";
      // getBundle throws MissingResourceException when no bundle with this name exists, so the
      // constructor fails.
      bundle = ResourceBundle.getBundle("i18n." +tipo+"."+serviceName);
   }

   private synchronized void createrPanel()
   {
      FXMLLoader loader = new FXMLLoader();
      loader.setResources(bundle);
      URL resource = this.getClass().getResource("/fxml/"+tipo+"/" + serviceName + ".fxml");

      loader.setLocation(resource);
      // Making this object the controller is what fills a subclass's @FXML fields and calls its
      // initialize method.
      loader.setController(this);

      Pane root;
      try
      {
         root = loader.load();
         scene = new Scene(root);
      }
      catch (IOException ex)
      {
         // On failure the error is only logged, and getPanelDiKonfigurazion then returns null.
         Logger.getLogger(this.getClass().getName()).log(Level.SEVERE, null, ex);
      }
   }

   @Override
   public final synchronized Scene getPanelDiKonfigurazion()
   {
      // Synchronized with createrPanel, so concurrent callers load the FXML only once.
      if (scene == null)
      {
         createrPanel();
      }
      return scene;
   }

   @Override
   public String getDeskripzion()
   {
      return bundle.getString(deskripzion);
   }

   @Override
   public String toString()
   {
      return getName();
   }

   @Override
   public String getName()
   {
      return bundle.getString(NAME_IN_LISTE);
   }

}
