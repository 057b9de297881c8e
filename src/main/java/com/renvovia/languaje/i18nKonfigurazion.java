/*
 * Keeps one application-wide ordered set of locales and a cache of one multi-locale bundle per
 * base name, both static. Lookups through those bundles walk the current order on every call, so
 * reordering with organizerLokales changes which translation wins at once. Adding or removing
 * locales updates the order and also tells each cached bundle to load or drop the matching
 * per-locale bundles.
 */
package com.renvovia.languaje;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.stream.Collectors;

public class i18nKonfigurazion implements KontrolatorMultiLanguaje{

    
    /**
     * Created on the first getInstance call, whose constructor seeds the shared order; the
     * multi-locale bundles call getInstance themselves.
     */
    private static i18nKonfigurazion instance;
    
    /**
     * Insertion-ordered cache keyed by base name; getBundle returns the same object for repeated
     * names.
     */
    private static final LinkedHashMap<String, RhesourzeDiMultiLanguaje>  RB_PER_NAME = new LinkedHashMap<>();
    private final static Set<Locale> LOKALIZAZION_ORDENATU = new LinkedHashSet<>();
    
    public final static  String  BASE_DI_APLIKAZION="urhenametor.";
    
    public final static String BASE_DI_RHULES="urhenametor.rhules.";
    /**
     * Captured once, when the class is initialised.
     */
    public final static Locale APP_LOCALE = Locale.getDefault();
    
    private i18nKonfigurazion(){
        // Default order is es, en, Renvovia. getInstance calls this constructor only once.
        LOKALIZAZION_ORDENATU.add(new Locale("es"));
        LOKALIZAZION_ORDENATU.add(new Locale("en"));
        LOKALIZAZION_ORDENATU.add(new Locale("Renvovia"));
      
    }
    
    public static i18nKonfigurazion getInstance(){
    
        if(instance == null)
            instance = new i18nKonfigurazion();
        
        return instance;
    }
    
    
    /**
     * Returns only the locales that were new, ignoring null and duplicates. New locales go to the
     * end in the order l gives them, so they have the lowest precedence.
     */
    public Set<Locale> aderLokales(Set<Locale> l){
        
        Set<Locale> dev = l.stream()
                .filter(locale -> locale != null)
                .filter(locale -> !LOKALIZAZION_ORDENATU.contains(locale))
                .collect(Collectors.toCollection(LinkedHashSet::new));
        
        LOKALIZAZION_ORDENATU.addAll(dev);
        // Every cached bundle is told to load the locales; bundles skip any locale they already
        // hold.
        RB_PER_NAME.values().stream().forEach(rb -> rb.aderLokales(l));
        
        return dev;
    }
    

    
    public Set<Locale> removerLokales(Set<Locale> l){
        
        Set<Locale> dev = l.stream()
                .filter(locale -> LOKALIZAZION_ORDENATU.contains(locale))
                .collect(Collectors.toSet());
        
        LOKALIZAZION_ORDENATU.removeAll(dev);
        RB_PER_NAME.values().stream().forEach(rb -> rb.removerLokales(l));
        
        return dev;
    }
    
    /**
     * Compares the current order with l position by position and stops at the first mismatch; l
     * must have at least as many elements, which organizerLokales ensures by checking sizes first.
     */
    public boolean isOrdenazionIgualu(LinkedHashSet<Locale> l){
        boolean dev=true;
        
        Object[] novu = l.toArray();
        int i=0;
        for(Locale loc : LOKALIZAZION_ORDENATU)
            if(!loc.equals(novu[i++])){
                dev=false;
                break;}
        
        return dev;
    }
    
    /*
     Organiza el orden de los locales
     devolve true si lo organize false si orden ya es igualu
     */
    public boolean organizerLokales(LinkedHashSet<Locale> l) throws Exception{
        boolean dev=false;
        // The new order must be a permutation of the current one. Example: current
        // es,en,Renvovia and input en,es,Renvovia reorders and returns true; input en,es
        // throws.
        if(LOKALIZAZION_ORDENATU.containsAll(l) && LOKALIZAZION_ORDENATU.size() == l.size()){
            dev= !isOrdenazionIgualu(l);

            if(dev){
                // Clearing before adding makes the set's iteration order exactly the order of l.
                LOKALIZAZION_ORDENATU.clear();
                LOKALIZAZION_ORDENATU.addAll(l);
            }
            return dev;
        }
        throw new Exception();
        
    }
    
    /**
     * Both accessors return the same read-only live view, so later changes to the order show
     * through it.
     */
    public Set<Locale> getAvailableLocales(){
        return Collections.unmodifiableSet(LOKALIZAZION_ORDENATU);
    }
    
    public Set<Locale> getOrderedLocales(){
    
        return Collections.unmodifiableSet(LOKALIZAZION_ORDENATU);
    }
    
    public static ResourceBundle getBundle(String name){
        RhesourzeDiMultiLanguaje dev = RB_PER_NAME.get(name);
        if(dev==null){
            dev = new RhesourzeDiMultiLanguaje(name);
            RB_PER_NAME.put(name, dev);
        }
        
        return dev;
    }
    
    /**
     * Example: for a key no locale has, rb.getString throws MissingResourceException and defektu
     * is returned unchanged.
     */
    public static String getStringOr(ResourceBundle rb, String id,String defektu){
        String dev=defektu;
        
        try{
            dev = rb.getString(id);
        }catch(MissingResourceException e){
            //Silent
        }
        
        return dev;
    }
    
    /**
     * Orders locales by their display name in their own language; a null locale uses a fixed
     * label.
     */
    private static int conparer(Locale l1, Locale l2){   
        String dn1 = l1 != null ? l1.getDisplayName(l1) : "Renvovia";
        String dn2 = l2 != null ? l2.getDisplayName(l2) : "Renvovia";

        return dn1.compareTo(dn2);
    }

    @Override
    public ResourceBundle getBundleFor(String base) {
        return getBundle(base);
    }

   
}
