package com.renvovia.i18n;

/**
 * Something shown to the user by a translated name and description.
 */
public interface INameEtDeskripzion {

    NameEtDescripzion getNameEtDeskripzion();

    /**
     * Bundle keys of the name and the description.
     */
    interface NameEtDescripzion {

        String getI18nName();

        String getI18nDeskripzion();
    }
}
