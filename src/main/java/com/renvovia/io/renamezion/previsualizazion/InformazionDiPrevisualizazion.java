package com.renvovia.io.renamezion.previsualizazion;

/**
 * What a preview tree item shows: the old name and the new one, or the old name alone when the
 * element keeps it.
 */
public class InformazionDiPrevisualizazion {

    private final String nameAntiku;
    private final String nameNovu;

    public InformazionDiPrevisualizazion(String nameAntiku, String nameNovu) {
        this.nameAntiku = nameAntiku;
        this.nameNovu = nameNovu;
    }

    @Override
    public String toString() {
        return nameNovu == null ? nameAntiku : nameAntiku + " \u2192 " + nameNovu;
    }
}
