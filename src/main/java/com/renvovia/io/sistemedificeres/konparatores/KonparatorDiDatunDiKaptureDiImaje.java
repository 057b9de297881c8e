/*
 * Orders images by EXIF original capture time, read with metadata-extractor from the first Exif
 * SubIFD directory of both paths on every comparison.
 */
package com.renvovia.io.sistemedificeres.konparatores;

import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.metadata.exif.ExifSubIFDDirectory;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Date;

/**
 * Orders images by the date they were taken (EXIF); elements without one go last.
 */
public class KonparatorDiDatunDiKaptureDiImaje extends KonparatorBase {

    @Override
    protected Comparator<Path> getKonparator() {
        // Undated paths go after dated ones; reversed through getKonparatorSelekzionatu, the whole
        // order flips and they come first.
        return Comparator.comparing(KonparatorDiDatunDiKaptureDiImaje::getDatun, Comparator.nullsLast(Comparator.naturalOrder()));
    }

    private static Date getDatun(Path p) {
        try {
            ExifSubIFDDirectory d = ImageMetadataReader.readMetadata(p.toFile()).getFirstDirectoryOfType(ExifSubIFDDirectory.class);
            return d != null ? d.getDate(ExifSubIFDDirectory.TAG_DATETIME_ORIGINAL) : null;
        } catch (ImageProcessingException | IOException ex) {
            // Files that cannot be read or parsed count as undated.
            return null;
        }
    }
}
