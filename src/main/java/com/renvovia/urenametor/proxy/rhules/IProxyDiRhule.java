package com.renvovia.urenametor.proxy.rhules;

import com.renvovia.io.ficeres.Tipes;
import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;
import com.renvovia.urenametor.ExzepzionDiUsuarie;
import com.renvovia.urenametor.kontrolatores.KontrolatorDiPanelDiRhules;
import com.renvovia.urenametor.proxy.IProxy;
import com.renvovia.urenametor.ui.listView.PublikatorDiFormateDiDate;

import java.io.Serializable;
import java.util.EnumSet;

import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * XML binding of this type goes through the adapter in KontrolatorDiPanelDiRhules.
 */
@XmlJavaTypeAdapter(KontrolatorDiPanelDiRhules.Adaptator.class)
public interface IProxyDiRhule extends 
  Serializable,
  Cloneable,
  PublikatorDiFormateDiDate,
  IProxy
{

   /**
    * Format de date de instancias de Proxy
    */
   static final String DATAFORMAT = IProxyDiRhule.class.getSimpleName();

   /**
    * Every rule proxy reports the same format, the interface's simple name "IProxyDiRhule".
    */
   @Override
   default String getDataFormat()
   {
      return DATAFORMAT;
   }

   /**
    * Constructor de Rhules
    *
    * @param data
    * @return
    * @throws ExzepzionDiUsuarie
    */
   IRhule konstruir(Object... data) throws ExzepzionDiUsuarie;


   /**
    * Each proxy states separately whether its rule applies to directories and to files.
    */
   boolean isUsablePurDirektorie();

   boolean isUsablePurFicere();

   /**
    * Retorna si ese Rhule es konpartiblu entre otros
    * @return
    */
   default boolean isKonpartiblu() {return false;}
   
   /**
    * Infromazion pur establi cual ficeres puet esser cambiatu per ese Rhule
    * @return
    */
   EnumSet<Tipes> getTipes();

}
