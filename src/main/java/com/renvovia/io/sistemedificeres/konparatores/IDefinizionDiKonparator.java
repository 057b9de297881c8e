/*
 * Names an ordering of paths by two bundle keys, one for its name and one for its description;
 * DefinizionDiKonparator holds the keys as given, without looking them up, and serves as the
 * NameEtDescripzion too.
 */
package com.renvovia.io.sistemedificeres.konparatores;

import com.renvovia.i18n.INameEtDeskripzion;

/**
 * Something that names an ordering of paths.
 */
public interface IDefinizionDiKonparator extends INameEtDeskripzion {

    /**
     * KonparatorBase returns one fixed instance here, built once per object from its simple class
     * name.
     */
    DefinizionDiKonparator getDefinizionDiKonparator();

    /**
     * The bundle keys of an ordering's name and description.
     */
    final class DefinizionDiKonparator implements INameEtDeskripzion.NameEtDescripzion {

        private final String i18nName;
        private final String i18nDeskripzion;

        public DefinizionDiKonparator(String i18nName, String i18nDeskripzion) {
            this.i18nName = i18nName;
            this.i18nDeskripzion = i18nDeskripzion;
        }

        @Override
        public String getI18nName() {
            return i18nName;
        }

        @Override
        public String getI18nDeskripzion() {
            return i18nDeskripzion;
        }
    }
}
