package com.renvovia.urenametor.proxy.rhules;

import com.renvovia.io.ficeres.Tipes;
import com.renvovia.urenametor.proxy.ProxyBase;
import com.renvovia.urenametor.proxy.rhules.xml.EstadeExportabluDiRhule;

import java.util.EnumSet;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.NONE)
public abstract class ProxyBasikuDiRhules extends ProxyBase implements IProxyDiRhule
{

   /**
    * Shared counter for the next id. Every constructor call advances it, including the one for
    * each static instance.
    */
   private static int ID = 0;
   
   /**
    * Tipe
    */
   public static final String TIPE = "rhules";
   
   /**
    * Ensiembliu de tipe de ficere a afektari
    */
   private final EnumSet<Tipes> tipesAfektatuDiElementes = EnumSet.noneOf(Tipes.class);

   /**
    * Identifikador de proxy, balas in caz de decupli
    */
   private int id = ID;

   public ProxyBasikuDiRhules(String serviceName)
   {
      super(TIPE, serviceName);
      // The id was taken before this increment, so the first proxy gets 0, the next gets 1.
      ID++;
   }
   
   @Override
   public EnumSet<Tipes> getTipes()
   {
      // Returns the live set, so changes made by callers alter this proxy's affected types.
      return tipesAfektatuDiElementes;
   }

   /**
    * Importa la configuracion de Proxy de estadu desserializadu
    * @param data
    */
   protected void setProxy(EstadeExportabluDiRhule data)
   {
          
      // Replaces the affected types rather than merging them with the current ones.
      this.tipesAfektatuDiElementes.clear();
      this.tipesAfektatuDiElementes.addAll(data.getTipesAfektatuDiElementes());
      this.id = data.getId();
      
     // Si id es menu de actual contador, exporta actual contador.
     // For ki identifikadores estahen unividus sempre
      ID = Math.max(ID, id)+1;
      
   }

   /**
    * Prepara informazion de Proxy pur exportaciones
    * @param date
    * @param estade
    */
   protected static void setEstade(IProxyDiRhule date, EstadeExportabluDiRhule estade)
   {
      // The cast requires a subclass of this class; any other IProxyDiRhule throws
      // ClassCastException.
      ProxyBasikuDiRhules data = (ProxyBasikuDiRhules) date;

      estade.setTipesAfektatuDiElementes(data.getTipes());
      
      // Esporta identifikador
      estade.setId(data.id);
   }

   /**
    * Retorna identifikador
    * @return
    */
   public int getId()
   {
      return id;
   }

}
