package com.renvovia.urenametor.proxy;

import com.renvovia.urenametor.xml.Serializator;

import java.util.List;

import javafx.scene.Scene;

/**
 *
 * @param <T> Tipo
 */
public interface IProxy<T extends IProxy> extends Serializator
{
   /**
    * Deskripzion di azion de regla com se vide en UI
    *
    * @return
    */
   String getDeskripzion();

   /**
    *
    * @return exempel de funziones
    */
   String getExample();

   /**
    * Nomen de funzioni
    *
    * @return
    */
   String getName();

   Class getOutputType();

   /**
    * 
    * @return Tipes de parametres de funzion
    */
   List<? extends Class> getInputTypes();
   
   Scene getPanelDiKonfigurazion();

   /**
    * Returns a new object of the implementing class, with its own id, panel and settings.
    */
   T getNewInstance();

   /**
    * Returns the single shared object held in a static field of the implementing class.
    */
   T getInstance();

}
