package com.renvovia.io.sistemedificeres.exif;

import com.drew.metadata.exif.ExifDirectoryBase;

import java.time.LocalDateTime;

/**
 * The EXIF values a rule can append: tags of the Exif SubIFD. Saved files store the index of the
 * constant, so new constants go at the end.
 */
public enum DisponibluEXIFElementes {

    DATUN_ORIGINAL(LocalDateTime.class, ExifDirectoryBase.TAG_DATETIME_ORIGINAL, "datunOriginal", true),
    DATUN_DIJITALIZAZION(LocalDateTime.class, ExifDirectoryBase.TAG_DATETIME_DIGITIZED, "datunDijitalizazion", true),
    ISO(Integer.class, ExifDirectoryBase.TAG_ISO_EQUIVALENT, "iso", false),
    NUMERE_F(Double.class, ExifDirectoryBase.TAG_FNUMBER, "numereF", false),
    TEMPE_DI_EXPOSIZION(Double.class, ExifDirectoryBase.TAG_EXPOSURE_TIME, "tempeDiExposizion", false),
    DISTANZE_FOKAL(Double.class, ExifDirectoryBase.TAG_FOCAL_LENGTH, "distanzeFokal", false),
    LENTE(String.class, ExifDirectoryBase.TAG_LENS_MODEL, "lente", false);

    private final Class tipe;
    private final int id;
    private final String deskripzion;
    private final boolean diferenziator;

    DisponibluEXIFElementes(Class tipe, int id, String deskripzion, boolean diferenziator) {
        this.tipe = tipe;
        this.id = id;
        this.deskripzion = deskripzion;
        this.diferenziator = diferenziator;
    }

    public Class getTipe() {
        return tipe;
    }

    public int getID() {
        return id;
    }

    /**
     * Suffix of the bundle key that names this element in the rule's panel.
     */
    public String getDeskripzion() {
        return deskripzion;
    }

    public boolean isDiferenziator() {
        return diferenziator;
    }
}
