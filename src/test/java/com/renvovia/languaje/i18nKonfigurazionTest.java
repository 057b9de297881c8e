/*
 * Checks that a RhesourzeDiMultiLanguaje bundle follows the locale order of the shared
 * i18nKonfigurazion at lookup time: with Spanish as the default it answers in Spanish, and once
 * English is ordered first the same bundle answers in English.
 */
package com.renvovia.languaje;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class i18nKonfigurazionTest {

    @Test
    void enPrimuDaEnglesAunInMakinaEspagnolu() throws Exception {
        Locale defektu = Locale.getDefault();
        i18nKonfigurazion konf = i18nKonfigurazion.getInstance();
        LinkedHashSet<Locale> vieju = new LinkedHashSet<>(konf.getOrderedLocales());
        Locale.setDefault(new Locale("es"));
        // Cleared so bundles load again under the Spanish default.
        ResourceBundle.clearCache();
        try {
            ResourceBundle rb = new RhesourzeDiMultiLanguaje("i18n.Languajes");
            assertEquals("Orden de idiomas", rb.getString("languaje.title"));
            assertTrue(konf.organizerLokales(new LinkedHashSet<>(
                    List.of(new Locale("en"), new Locale("es"), new Locale("Renvovia")))));
            assertEquals("Language order", rb.getString("languaje.title"));
        } finally {
            // The configuration is a singleton, so its order, the default locale and the cache are
            // put back for later tests.
            konf.organizerLokales(vieju);
            Locale.setDefault(defektu);
            ResourceBundle.clearCache();
        }
    }
}
