/*
 * Collects the settings a rename job needs from the selection, filter, ordering, rule, transformer
 * and preview panel controllers, and exposes them through IProveatorDiInformazion. Most methods
 * delegate to one controller, while rules, comparators and filters are built fresh on every call.
 * JAXB binds only the five annotated controller fields under one root element. Konstruktor builds
 * instances and records the latest one in the static field that getInstance returns.
 * verifizierKondiziones checks the assembled setup and returns either null or the i18n keys for
 * the error it found.
 */
package com.renvovia.urenametor;

import com.renvovia.io.ficeres.filteres.Filterator;
import com.renvovia.io.renamezion.previsualizazion.IProveatorDiInformazion;
import com.renvovia.io.sistemedificeres.konparatores.KomparatorDiFiceres;
import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;
import com.renvovia.urenametor.kontrolatores.KontrolatorDiPanelDiFiltrazion;
import com.renvovia.urenametor.kontrolatores.KontrolatorDiPanelDiOrdenazion;
import com.renvovia.urenametor.kontrolatores.KontrolatorDiPanelDiPrevisualizazion;
import com.renvovia.urenametor.kontrolatores.KontrolatorDiPanelDiRhules;
import com.renvovia.urenametor.kontrolatores.KontrolatorDiPanelDiSelekzion;
import com.renvovia.urenametor.kontrolatores.KontrolatorDiPanelDiTransformatores;
import com.renvovia.urenametor.proxy.rhules.IProxyDiRhule;
import com.renvovia.urenametor.proxy.transformatores.IProxyDiTransformator;

import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name="URhenameatorDeskripzion")
@XmlAccessorType(XmlAccessType.NONE)
public class KaptureatorDiDates implements IProveatorDiInformazion<IProxyDiRhule,IProxyDiTransformator>{

    /**
     * Stays null until Konstruktor.konstruir runs, and each later konstruir replaces it.
     */
    private static KaptureatorDiDates instance;

    @XmlElement(name="Selekzion")
    private final KontrolatorDiPanelDiSelekzion kpsController;
    @XmlElement(name="Filteres")
    private final KontrolatorDiPanelDiFiltrazion kpfController;
    @XmlElement(name="Ordenazion")
    private final KontrolatorDiPanelDiOrdenazion kpoController;
    @XmlElement(name="Rhules")
    private final KontrolatorDiPanelDiRhules kprController;
    @XmlElement(name="Transformaziones")
    private final KontrolatorDiPanelDiTransformatores kptController;
    private final KontrolatorDiPanelDiPrevisualizazion kppController;

    /**
     * Leaves every controller null, since JAXB needs a no-arg constructor; only instances from
     * Konstruktor carry controllers for the delegating methods.
     */
    public KaptureatorDiDates(){
        this.kpsController = null;
        this.kpfController = null;
        this.kpoController = null;
        this.kprController = null;
        this.kptController = null;
        this.kppController = null;
    }

    private KaptureatorDiDates(KontrolatorDiPanelDiSelekzion kpsController, KontrolatorDiPanelDiFiltrazion kpfController, KontrolatorDiPanelDiOrdenazion kpoController, KontrolatorDiPanelDiRhules kprController, KontrolatorDiPanelDiTransformatores kptController, KontrolatorDiPanelDiPrevisualizazion kppController){
        this.kpsController = kpsController;
        this.kpfController = kpfController;
        this.kpoController = kpoController;
        this.kprController = kprController;
        this.kptController = kptController;
        this.kppController = kppController;
    }
    
    public static KaptureatorDiDates getInstance(){
        return instance;
    }
    
    /* Metodos per IProveatorDiInformazion */
    
    @Override
    public List<Path> getListeDiFiceres(){
       return this.kpsController.getListeDiFiceres();
    }
    
    @Override
    public KomparatorDiFiceres getOrdenator(){
	    // A new comparator is assembled from the ordering panel on every call.
	    return preparerKonparatores();
    }

    @Override
    public List<IRhule> getReglesDiFiceres(){
        // Rebuilt on every call, so each preview and each rename uses the rules' settings and
        // transformers as the panes hold them then.
        return this.kprController.getListeDiRhulesDiFiceres().stream().map(r -> konstruirRhule(r, this.getTransformatoresDiRhules())).collect(Collectors.toList());
    }
    
    @Override
    public List<IRhule> getReglesDiDirektories(){
        // Built like the file rules, but from the rule panel's directory list.
        return this.kprController.getListeDiRhulesDiDirektories().stream().map(r -> konstruirRhule(r,this.getTransformatoresDiRhules())).collect(Collectors.toList());
    }
    
    private IRhule konstruirRhule(IProxyDiRhule r, Map<IProxyDiRhule, List<IProxyDiTransformator>> transformatoresDiRhules) {
        // Looks up r's transformer proxies in the map and builds each one in list order before
        // building the rule with them; a rule with two transformer proxies gets a list of two
        // built transformers.
        return r.konstruir(transformatoresDiRhules.get(r).stream().map(t -> t.konstruir()).collect(Collectors.toList()));
    }
    
    @Override
    public Map<IProxyDiRhule, List<IProxyDiTransformator>> getTransformatoresDiRhules(){
        // The map is keyed by rule proxy, and the rule builders above fetch it once for each rule.
        return this.kptController.getTransformatoresDiRhules();
    }
    
    @Override
    public Filterator getFilterator(){
        // Directory filters go first and file filters second, matching the order of Filterator's
        // constructor arguments.
        return new Filterator(kpfController.getFilteresDiDirektories(), kpfController.getFilteresDiFiceres());
    }
    
    @Override
    public boolean isRenombrarRaiz() {
        return kpsController.getRhenamerRaizes();
    }
    
    @Override
    public int getMaxProf(){
        // Gives the user's level only when the user-set recursion level is enabled, so level 3
        // gives 3; otherwise it gives -1.
        return kpsController.getNivelesDiRhekursividadeDiUsuarie()?kpsController.getNivele():-1;
    }
    
    /**
     * Returns null when every check passes, or else a pair of i18n keys, title first and text
     * second, for the first check that fails. The checks run in this order: transformer types,
     * some rules present, a differentiator in each list, a non-empty selection. Each getRegles
     * call rebuilds its rules, so one verification builds them several times. For example, file
     * rules [A, B] with neither a differentiator and no directory rules fail the third check.
     */
    @Override
    public String[] verifizierKondiziones() {
        // Checked first, since a rule whose first transformer does not take its value cannot be
        // built. Null transformer lists are skipped. An empty map passes, since allMatch on an
        // empty stream is true.
        if(!this.getTransformatoresDiRhules().values().stream().filter(l -> l != null).flatMap(l -> l.stream())
                .allMatch(pdt -> pdt.getTipesDiSalide_EntradeValidu()))
        {
            return new String[]{"urenametor.core.dialoges.err.transformatoresInvalidu.titule","urenametor.core.dialoges.err.transformatoresInvalidu.texte"};
        }
        // Fails only when both lists are null or empty; rules of either kind are enough.
        if(    (this.getReglesDiFiceres() == null || this.getReglesDiFiceres().isEmpty())
            && (this.getReglesDiDirektories() == null || this.getReglesDiDirektories().isEmpty()))
        {
            return new String[]{"urenametor.core.dialoges.err.sinRhules.titule","urenametor.core.dialoges.err.sinRhules.texte"};
        }
        // Each non-empty rule list needs at least one differentiator rule; an empty list needs none,
        // so files only or folders only is a valid setup.
        if(    (this.getReglesDiFiceres() != null && !this.getReglesDiFiceres().isEmpty() && !this.getReglesDiFiceres().stream().anyMatch(r -> r.isDiferenziator()))
           ||  (this.getReglesDiDirektories() != null && !this.getReglesDiDirektories().isEmpty() && !this.getReglesDiDirektories().stream().anyMatch(r -> r.isDiferenziator())))
        {
            return new String[]{"urenametor.core.dialoges.err.sinDiferenziator.titule","urenametor.core.dialoges.err.sinDiferenziator.texte"};
        }
        // The selection is checked last, so setup errors are reported even before any file is
        // chosen.
        if(this.getListeDiFiceres() == null || this.getListeDiFiceres().isEmpty()){
            return new String[]{"urenametor.core.dialoges.err.sinFiceres.titule","urenametor.core.dialoges.err.sinFiceres.texte"};
       
        }
        return null;
    }

    
    /* Auxiliar */
    private KomparatorDiFiceres preparerKonparatores(){
        List<Comparator<Path>> komparatoresDiFvsF = this.kpoController.getKomparatoresDiFvsF();
        List<Comparator<Path>> komparatoresDiFvsD = this.kpoController.getKomparatoresDiFvsD();
        List<Comparator<Path>> komparatoresDiDvsD = this.kpoController.getKomparatoresDiDvsD();
        // The constructor takes directory-vs-directory comparators first, then file-vs-file, then
        // file-vs-directory, which is not the order they are fetched in.
        return new KomparatorDiFiceres(komparatoresDiDvsD, komparatoresDiFvsF, komparatoresDiFvsD);
    }
    
    /**
     * Getters exist for the five controllers bound to XML; the preview controller has none.
     */
    public KontrolatorDiPanelDiSelekzion getKpsController() {
        return kpsController;
    }

    public KontrolatorDiPanelDiFiltrazion getKpfController() {
        return kpfController;
    }

    public KontrolatorDiPanelDiOrdenazion getKpoController() {
        return kpoController;
    }

    public KontrolatorDiPanelDiRhules getKprController() {
        return kprController;
    }

    public KontrolatorDiPanelDiTransformatores getKptController() {
        return kptController;
    }
    
    /**
     * Builder for KaptureatorDiDates; any setter left uncalled leaves that controller null in the
     * built instance.
     */
    public static class Konstruktor {
        private KontrolatorDiPanelDiSelekzion kpsController;
        private KontrolatorDiPanelDiFiltrazion kpfController;
        private KontrolatorDiPanelDiOrdenazion kpoController;
        private KontrolatorDiPanelDiRhules kprController;
        private KontrolatorDiPanelDiTransformatores kptController;
        private KontrolatorDiPanelDiPrevisualizazion kppController;

        public Konstruktor(){}

        public Konstruktor setKpsController(KontrolatorDiPanelDiSelekzion kpsController) {
            this.kpsController = kpsController;
            return this;
        }

        public Konstruktor setKpfController(KontrolatorDiPanelDiFiltrazion kpfController) {
            this.kpfController = kpfController;
            return this;
        }

        public Konstruktor setKpoController(KontrolatorDiPanelDiOrdenazion kpoController) {
            this.kpoController = kpoController;
            return this;
        }

        public Konstruktor setKprController(KontrolatorDiPanelDiRhules kprController) {
            this.kprController = kprController;
            return this;
        }

        public Konstruktor setKptController(KontrolatorDiPanelDiTransformatores kptController) {
            this.kptController = kptController;
            return this;
        }

        public Konstruktor setKppController(KontrolatorDiPanelDiPrevisualizazion kppController) {
            this.kppController = kppController;
            return this;
        }

        public KaptureatorDiDates konstruir() {
            // Storing the new instance in the static field makes it what getInstance returns from
            // now on.
            instance = new KaptureatorDiDates(
                    this.kpsController, 
                    this.kpfController, 
                    this.kpoController, 
                    this.kprController, 
                    this.kptController, 
                    this.kppController
            );
            return instance;
        }

    }
}
