/*
 * Rules that read one EXIF tag from the image file in the environment variable ElementeAktualu.ID
 * and render it through the transformators. preprozeserVariable parses the file with the
 * metadata-extractor library, keeps its Exif SubIFD directory in the shared directory field, and
 * only then calls getValor. Each nested subclass implements getValor for one value type: date,
 * integer, real or text. A null anywhere on that path makes RuleAppendVar emit the alternative
 * text. Because the constructor is private and the subclasses are private, code outside this class
 * builds these rules through Konstruktor, which picks the subclass from the EXIF element's
 * declared type.
 */
package com.renvovia.io.sistemedificeres.renaming.rhules;

import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.metadata.Directory;
import com.drew.metadata.Metadata;
import com.drew.metadata.MetadataException;
import com.drew.metadata.exif.ExifSubIFDDirectory;
import com.renvovia.io.ficeres.Tipes;
import com.renvovia.io.sistemedificeres.exif.DisponibluEXIFElementes;
import com.renvovia.io.sistemedificeres.renaming.eventes.Evente;
import com.renvovia.io.sistemedificeres.renaming.transformaziones.ITransformator;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.ElementeAktualu;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class RhuleEXIFDate<P> extends RuleAppendVar<Path> {

    protected final DisponibluEXIFElementes EXIFElemente;
    protected final String alternativu;
    /**
     * Written by preprozeserVariable for each file and read by getValor, so getValor must only run
     * after that assignment.
     */
    protected Directory directory;

    /**
     * Private, so only the nested classes here can extend it. A null alternativu is stored as "".
     */
    private RhuleEXIFDate(DisponibluEXIFElementes EXIFElemente, String alternativu, List<ITransformator<Path, String>> ts, EnumSet<Tipes> tipesAfektatu) {
        super(ElementeAktualu.ID, ts, tipesAfektatu);
        this.EXIFElemente = EXIFElemente;
        this.alternativu = alternativu != null ? alternativu : "";
    }

    @Override
    public boolean isDiferenziator() {
        // Whether this rule differentiates depends on the chosen EXIF element, not on the value
        // type.
        return EXIFElemente.isDiferenziator();
    }

    @Override
    public Map<Class<? extends Evente>, Consumer<VariablesDiEntorne>> getEventesObservatu() {
        return new HashMap<>();
    }

    public abstract P getValor();

    @Override
    public void inizializerEntorne(VariablesDiEntorne entorne) {
    }

    @Override
    protected P preprozeserVariable(Path var) {
        P dev = null;
        try {
            // Parse failures (ImageProcessingException) and read failures (IOException) are logged
            // and leave dev null, which leads to the alternative text.
            Metadata metadata = ImageMetadataReader.readMetadata(var.toFile());
            directory = metadata.getFirstDirectoryOfType(ExifSubIFDDirectory.class);
            // sin directorio EXIF se usa el valor alternativo
            if (directory != null) {
                dev = getValor();
            }
        } catch (ImageProcessingException | IOException ex) {
            Logger.getLogger(RhuleEXIFDate.class.getName()).log(Level.SEVERE, null, ex);
        }
        return dev;
    }

    @Override
    protected String valorAlternativu() {
        // RuleAppendVar uses this in place of the transformator output whenever
        // preprozeserVariable returns null. For example, with alternativu "unknown", a photo
        // lacking the tag gets "unknown".
        return alternativu;
    }


    // =================-------- sub-clases completas --------=================
    private static class RhuleEXIFDatum extends RhuleEXIFDate<LocalDateTime> {

        public RhuleEXIFDatum(DisponibluEXIFElementes EXIFElemente, String alternativu, List<ITransformator<Path, String>> ts, EnumSet<Tipes> tipesAfektatu) {
            super(EXIFElemente, alternativu, ts, tipesAfektatu);
        }

        // Called by RuleGeneriku's constructor, before EXIFElemente is set.
        @Override
        public List<Class> getTipeDiRhule() {
            return Arrays.asList(LocalDateTime.class);
        }

        @Override
        public IRhule kloner() {
            List<ITransformator<Path, String>> transformatoresKlonatu = klonerTransformatores();
            return new RhuleEXIFDatum(EXIFElemente, alternativu, transformatoresKlonatu, tipesAfektatu.clone());
        }

        @Override
        public LocalDateTime getValor() {
            // A missing tag gives null, and so the alternative text. The Date is converted in the
            // system default zone, so the same file can render differently on machines set to
            // different zones.
            Date date = directory.getDate(EXIFElemente.getID());
            if (date == null) {
                return null;
            }
            return LocalDateTime.ofInstant(date.toInstant(),
                    ZoneId.systemDefault());
        }
    }

    private static class RhuleEXIFEntere extends RhuleEXIFDate<Integer> {

        public RhuleEXIFEntere(DisponibluEXIFElementes EXIFElemente, String alternativu, List<ITransformator<Path, String>> ts, EnumSet<Tipes> tipesAfektatu) {
            super(EXIFElemente, alternativu, ts, tipesAfektatu);
        }

        // Called by RuleGeneriku's constructor, before EXIFElemente is set.
        @Override
        public List<Class> getTipeDiRhule() {
            return Arrays.asList(Integer.class);
        }

        @Override
        public IRhule kloner() {
            List<ITransformator<Path, String>> transformatoresKlonatu = klonerTransformatores();
            return new RhuleEXIFEntere(EXIFElemente, alternativu, transformatoresKlonatu, tipesAfektatu.clone());
        }

        @Override
        public Integer getValor() {
            // getInteger gives null when the tag is absent, which again leads to the alternative
            // text.
            return directory.getInteger(EXIFElemente.getID());
        }
    }

    private static class RhuleEXIFNumereRealu extends RhuleEXIFDate<Double> {

        public RhuleEXIFNumereRealu(DisponibluEXIFElementes EXIFElemente, String alternativu, List<ITransformator<Path, String>> ts, EnumSet<Tipes> tipesAfektatu) {
            super(EXIFElemente, alternativu, ts, tipesAfektatu);
        }

        // Called by RuleGeneriku's constructor, before EXIFElemente is set.
        @Override
        public List<Class> getTipeDiRhule() {
            return Arrays.asList(Double.class);
        }

        @Override
        public IRhule kloner() {
            List<ITransformator<Path, String>> transformatoresKlonatu = klonerTransformatores();
            // Unlike its siblings, this clone goes through Konstruktor, which selects the subclass
            // again from EXIFElemente's type and returns null if its reflective construction
            // fails.
            Konstruktor dev = new Konstruktor(EXIFElemente, transformatoresKlonatu);
            dev.setAlternativu(alternativu)
                    .setTipesAfektatu(tipesAfektatu.clone());
            return dev.creterRhuleAderDataeDiEXIF();
        }

        @Override
        public Double getValor() {
            try {
                // A MetadataException, thrown when the tag can't be returned as a double, is
                // logged and turned into null, so the alternative text is used.
                return directory.getDouble(EXIFElemente.getID());
            } catch (MetadataException ex) {
                Logger.getLogger(RhuleEXIFDate.class.getName()).log(Level.SEVERE, null, ex);
                return null;
            }
        }
    }

    private static class RhuleEXIFString extends RhuleEXIFDate<String> {

        public RhuleEXIFString(DisponibluEXIFElementes EXIFElemente, String alternativu, List<ITransformator<Path, String>> ts, EnumSet<Tipes> tipesAfektatu) {
            super(EXIFElemente, alternativu, ts, tipesAfektatu);
        }

        // Called by RuleGeneriku's constructor, before EXIFElemente is set.
        @Override
        public List<Class> getTipeDiRhule() {
            return Arrays.asList(String.class);
        }

        @Override
        public IRhule kloner() {
            List<ITransformator<Path, String>> transformatoresKlonatu = klonerTransformatores();
            return new RhuleEXIFString(EXIFElemente, alternativu, transformatoresKlonatu, tipesAfektatu.clone());
        }

        @Override
        public String getValor() {
            return directory.getString(EXIFElemente.getID());
        }
    }

    // ====================-------- KONSTRUKTOR --------====================
    public static final class Konstruktor<T> {

        /**
         * Keys are the value types reported by DisponibluEXIFElementes.getTipe(). For example, an
         * element of type Double.class selects RhuleEXIFNumereRealu, and String.class selects
         * RhuleEXIFString.
         */
        private static final Map<Class, Class<? extends RhuleEXIFDate>> mapeDiKonstruktores = new HashMap<>();

        static {
            //Rellenamos el mapa de constructoras aqui
            mapeDiKonstruktores.put(LocalDateTime.class, RhuleEXIFDatum.class);
            mapeDiKonstruktores.put(Integer.class, RhuleEXIFEntere.class);
            mapeDiKonstruktores.put(Double.class, RhuleEXIFNumereRealu.class);
            mapeDiKonstruktores.put(String.class, RhuleEXIFString.class);
        }

        private final List<ITransformator> ts;
        private final DisponibluEXIFElementes EXIFElemente;
        /**
         * Defaults used when the setters are not called: an empty alternative, and no affected
         * types, so isKonpartitu is false for the built rule.
         */
        private String alternativu = "";
        private EnumSet<Tipes> tipesAfektatu = EnumSet.noneOf(Tipes.class);

        public Konstruktor(DisponibluEXIFElementes EXIFElemente, List<ITransformator> ts) {
            this.ts = ts;
            this.EXIFElemente = EXIFElemente;
        }

        public Konstruktor setAlternativu(String alternativu) {
            this.alternativu = alternativu != null ? alternativu : "";
            return this;
        }

        public Konstruktor setTipesAfektatu(EnumSet<Tipes> tipesAfektatu) {
            // Stored as given, without copying; kloner callers pass their own clone.
            this.tipesAfektatu = tipesAfektatu;
            return this;
        }

        /**
         * Looks up the subclass for the element's type and calls its public four-argument
         * constructor reflectively. Reflective failures are logged and give null. This includes an
         * InvocationTargetException wrapping RuleGeneriku's IllegalArgumentException when the
         * first transformator doesn't accept the subclass's value type.
         */
        public RhuleEXIFDate creterRhuleAderDataeDiEXIF() {
            RhuleEXIFDate dev = null;
            try {
                Class<? extends RhuleEXIFDate> seleccionado = mapeDiKonstruktores.get(EXIFElemente.getTipe());
                // The parameter classes must match the declared erasures exactly:
                // DisponibluEXIFElementes, String, List, EnumSet.
                Constructor<? extends RhuleEXIFDate> constructor = seleccionado.getConstructor(DisponibluEXIFElementes.class, String.class, List.class, EnumSet.class);
                dev = constructor.newInstance(EXIFElemente, alternativu, ts, tipesAfektatu);
            } catch (NoSuchMethodException | SecurityException | InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException ex) {
                Logger.getLogger(RhuleEXIFDate.class.getName()).log(Level.SEVERE, null, ex);
            }
            return dev;
        }
    }

}
