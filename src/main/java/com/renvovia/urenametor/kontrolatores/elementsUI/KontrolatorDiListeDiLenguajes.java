package com.renvovia.urenametor.kontrolatores.elementsUI;

import com.renvovia.languaje.i18nKonfigurazion;
import com.renvovia.urenametor.ui.listView.ListeOrdenabluKontrolator;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javafx.fxml.Initializable;
import javafx.scene.control.ListView;

public class KontrolatorDiListeDiLenguajes extends ListeOrdenabluKontrolator<KontrolatorDiListeDiLenguajes.Date>
        implements Initializable {

    /**
     * Konstrue un nove objeto de tipe kontrolatori pe liste ordenáblu, en este kaso
     * Lenguaje Interfas Date (Compo i Lokale)
     *
     * @param list Liste Visual
     */
    public KontrolatorDiListeDiLenguajes(ListView list) {
        super(list);
        // Clearing first keeps the items exactly the configured locales, in the order
        // getOrderedLocales gives them.
        liste.getItems().clear();

        List<Date> languajes = i18nKonfigurazion
                .getInstance()
                .getOrderedLocales()
                .stream()
                .map(l -> new Date(l))
                .collect(Collectors.toList());

        liste.getItems().addAll(languajes);
    }

    public class Date {
        private final Locale l;

        public Date(Locale l) {
            this.l = l;
        }

        @Override
        public String toString() {
            // A null locale is shown as "Renvovia". Otherwise the language is named in its own
            // language with the first letter upper-cased, so Locale.FRENCH shows "Français".
            String lang = (l != null) ? l.getDisplayLanguage(l) : null;
            return (l != null)? Character.toUpperCase(lang.charAt(0))+lang.substring(1) : "Renvovia";
        }

        public Locale getL() {
            return l;
        }
    }

}
