package com.renvovia.languaje;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/*
 * Rhesourze de multiles lokalizazions
 * Esta rhesourze combina todas las pavces de una urhegistro en lokalizaziones
 * y permite obtener la primer pavce de la urhegistro presente en i18nKonfigurazion
 * y lanza la excepzion MissingResourceException si no encontro nun pavce
 */
public class RhesourzeDiMultiLanguaje extends ResourceBundle {


    /**
     * Combines the bundles for every configured locale. A lookup returns the first non-null value
     * in the configured locale order.
     */
    final private String name;
    /**
     * Holds one entry per locale tried. A load that failed is stored as a RhekurseInexistitu, so
     * that locale is never loaded again.
     */
    final private Map<Locale, ResourceBundle> bundles = new HashMap<>();
    /**
     * The union of keys from every bundle loaded so far; getKeys reports this set.
     */
    final private Set<String> keys = new HashSet<>();

    /**
     * Karga los bundles de todas las lokalizaziones ordenadas
     * @param baseName 
     */
    public RhesourzeDiMultiLanguaje(final String baseName) {
        name = baseName;
        Set<Locale> orderedLocales = i18nKonfigurazion.getInstance().getOrderedLocales();
        // Preloads the bundles in configured order, so that keys is filled before the first
        // lookup.
        orderedLocales.stream().forEach(l -> kargerLokalizazion(l));
    }

    private ResourceBundle kargerLokalizazion(Locale l) {
        ResourceBundle bundle = bundles.get(l);
        if (bundle == null) {
            try {
                // A null locale loads the bundle for the JVM default locale. Other locales do not
                // fall back to it, so "en" gives the base (English) file on a Spanish machine.
                if (l != null) {
                    bundle = ResourceBundle.getBundle(name, l,
                            ResourceBundle.Control.getNoFallbackControl(ResourceBundle.Control.FORMAT_DEFAULT));
                } else {
                    bundle = ResourceBundle.getBundle(name);
                }
            } catch (final Exception e) {
                /* silent */
            }
            if (bundle != null) {
                bundles.put(l, bundle);
                keys.addAll(bundle.keySet());
            } else {
                bundles.put(l, new RhekurseInexistitu());
            }
        }
        // Returns null on the first failed attempt and the placeholder after that; callers must
        // handle both.
        return bundle;
    }

    /*
    Devolver siempre null 
    */
    @Override
    public Locale getLocale() {
        return null;
    }
  
    
      @Override
    public String getBaseBundleName() {
        return name;
    }

    /**
     * Returns null when the locale has no bundle or the key is absent. An absent key is logged at
     * SEVERE for every locale that lacks it.
     */
    private Object lokalizerKeyForLokalizazion(String key,Locale l) {
        assert key != null;
        assert l != null;

        Object dev = null;

        ResourceBundle bundle = kargerLokalizazion(l);

        if (bundle != null && !(bundle instanceof RhekurseInexistitu)) {
            try {
                dev = bundle.getObject(key);
            } catch (MissingResourceException ex) {
                Logger.getLogger(RhesourzeDiMultiLanguaje.class.getName()).log(Level.SEVERE, null, ex);
            }

        }

        return dev;

    }

    public void aderLokales(Set<Locale> l) {
       
       l.stream().forEach( loc-> kargerLokalizazion(loc));
      
        
    }

    /**
     * Drops the cached bundle, so a locale that is added again is loaded anew.
     */
    public void removerLokales(Set<Locale> l) {
         l.stream().forEach( loc-> {
               bundles.remove(loc);
            
             });
      
    }

    @Override
    protected Object handleGetObject(String key) {

        Set<Locale> orderedLocales = i18nKonfigurazion.getInstance().getOrderedLocales();
        // The first locale holding the key wins. If none does, null is returned, and
        // ResourceBundle.getObject then throws MissingResourceException.
        return orderedLocales
                .stream()
                .map(l -> lokalizerKeyForLokalizazion(key, l))
                .filter(o -> o != null)
                .findFirst()
                .orElse(null);
    }

   @Override
    public Enumeration<String> getKeys() {
         return Collections.enumeration(keys); 
    }



    /**
     * Placeholder for a locale whose bundle could not be loaded.
     */
    private class RhekurseInexistitu extends ResourceBundle {

        @Override
        protected Object handleGetObject(String key) {
            return null;
        }

        @Override
        public Enumeration<String> getKeys() {
            return null;
        }
    }
}
