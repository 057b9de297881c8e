package com.renvovia.i18n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public final class Utils {

    private Utils() {
    }

    /**
     * The text of key in rb, or defaultValue when rb lacks it.
     */
    public static String getI18nOrDefault(String key, String defaultValue, ResourceBundle rb) {
        try {
            return rb.getString(key);
        } catch (MissingResourceException ex) {
            return defaultValue;
        }
    }
}
