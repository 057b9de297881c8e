/*
 * Controls the main window of a renaming tool: initialize hands the injected panel controllers to
 * a KaptureatorDiDates builder and links the rule lists to the transformer panel, then
 * postInizializer opens the documentation and information windows and the language menu. Renaming
 * reads the captured settings through KaptureatorDiDates.getInstance, checks them and passes them
 * to a Nameator. The same settings are saved and loaded through JAXB with a class list built from
 * the available rules and transformers. postInizializer needs the view inside a window and must
 * run before the accordion's expanded pane changes, since that listener calls kddController.
 */
package com.renvovia.urenametor;

import com.renvovia.i18n.Utils;
import com.renvovia.io.renamezion.Nameator;
import com.renvovia.urenametor.kontrolatores.KontrolatorDiDokumentazion;
import com.renvovia.urenametor.kontrolatores.KontrolatorDiInformazion;
import com.renvovia.urenametor.kontrolatores.KontrolatorDiLenguajes;
import com.renvovia.urenametor.kontrolatores.KontrolatorDiPanelDiFiltrazion;
import com.renvovia.urenametor.kontrolatores.KontrolatorDiPanelDiOrdenazion;
import com.renvovia.urenametor.kontrolatores.KontrolatorDiPanelDiPrevisualizazion;
import com.renvovia.urenametor.kontrolatores.KontrolatorDiPanelDiRhules;
import com.renvovia.urenametor.kontrolatores.KontrolatorDiPanelDiSelekzion;
import com.renvovia.urenametor.kontrolatores.KontrolatorDiPanelDiTransformatores;
import com.renvovia.urenametor.proxy.rhules.IProxyDiRhule;
import com.renvovia.urenametor.proxy.rhules.ProxyDiAderExtension;
import com.renvovia.urenametor.proxy.transformatores.IProxyDiTransformator;
import com.renvovia.urenametor.xml.Util;
import com.renvovia.utilidades.web.UtilidadesDiWeb;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.PatternSyntaxException;
import java.util.stream.Collectors;

import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Accordion;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.CheckMenuItem;
import javafx.scene.control.MenuItem;
import javafx.scene.control.TitledPane;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.stage.FileChooser;
import javafx.stage.Modality;

import javax.xml.bind.JAXBException;

public class FXMLController implements Initializable {

    /**
     * JavaFX injects the controller of each included view into the field named after its fx:id
     * plus Controller, so these six names must stay matched with kps, kpf, kpo, kpr, kpt and kpp.
     */
    @FXML
    private KontrolatorDiPanelDiSelekzion kpsController;
    @FXML
    private KontrolatorDiPanelDiFiltrazion kpfController;
    @FXML
    private KontrolatorDiPanelDiOrdenazion kpoController;
    @FXML
    private KontrolatorDiPanelDiRhules kprController;
    @FXML
    private KontrolatorDiPanelDiTransformatores kptController;
    @FXML
    private KontrolatorDiPanelDiPrevisualizazion kppController;
    
    /**
     * Not injected: kddController, kdlController and kdiController stay null until postInizializer
     * creates them.
     */
    private KontrolatorDiDokumentazion kddController;
    
    private KontrolatorDiLenguajes kdlController;
    private KontrolatorDiInformazion kdiController;
    
    @FXML
    private AnchorPane kps;
    @FXML
    private AnchorPane kpf;
    @FXML
    private AnchorPane kpo;
    @FXML
    private AnchorPane kpr;
    @FXML
    private AnchorPane kpt;
    @FXML
    private AnchorPane kpp;
    @FXML
    private Accordion renametorAccordion;
    @FXML
    private TitledPane selekziontp;
    @FXML
    private TitledPane filtraziontp;
    @FXML
    private TitledPane ordenaziontp;
    @FXML
    private TitledPane rheglestp;
    @FXML
    private TitledPane transformazionestp;
    @FXML
    private TitledPane visualizaziontp;
    @FXML
    private TitledPane renameaziontp;
    
    @FXML
    private CheckMenuItem menuVisualizazionDok;
    @FXML
    private MenuItem languageMenu;
    
    
    @FXML
    private Button renamerButton;
    
    /**
     * Kept from initialize for dialog titles and error texts.
     */
    private ResourceBundle bundle;
    
    
   
    @Override
    public void initialize(URL url, ResourceBundle rb) {
        
        bundle = rb;
        //emos creado acesos al controlador de lo panel
        
        KaptureatorDiDates.Konstruktor kddk = new KaptureatorDiDates.Konstruktor();
        // All six panel controllers are given to the builder before konstruir; the renamer, the
        // class list and the save path later read settings through KaptureatorDiDates.getInstance.
        kddk.setKpfController(kpfController);
        kddk.setKpoController(kpoController);
        kddk.setKppController(kppController);
        kddk.setKprController(kprController);
        kddk.setKpsController(kpsController);
        kddk.setKptController(kptController);
        kddk.konstruir();
        
        
        // One listener serves both rule lists, so the transformer panel holds the rules of either
        // list.
        JestionatorDiKanbie jdk = new JestionatorDiKanbie();
       
        kprController.getListeDiRhulesDiFiceres().addListener(jdk);
        kprController.getListeDiRhulesDiDirektories().addListener(jdk);
        
        // Passes the id of the opened pane, or null when every pane is collapsed.
        renametorAccordion.expandedPaneProperty().addListener((ov,oldVal,newVal)
                -> kddController.setDokumentazion(newVal != null ? newVal.getId(): null));
 
    }
    
    /**
     * Called after initialize, once the accordion sits in a scene, because both windows are built
     * from that scene's window.
     */
    public void postInizializer()  throws IOException {
        kddController =
                KontrolatorDiDokumentazion.generarEszene(renametorAccordion.getScene().getWindow(),menuVisualizazionDok);
        
        kddController.show();
        kdiController = KontrolatorDiInformazion.generarEszene(renametorAccordion.getScene().getWindow(),null);
        kdiController.show();
        
        // The language controller gets the injected menu item before preparing it.
        kdlController = new KontrolatorDiLenguajes();
        kdlController.setLanguageMenu(languageMenu);
        kdlController.preparerMenuDiLanguaje();
    }
    
    @FXML
    public void cangerVisualizazionDokumentazion(ActionEvent ae) {
        // Delegates to the documentation controller, which exists only after postInizializer.
        kddController.cangerVisualizazionDokumentazion(ae);
    }
    
    @FXML
    public void irRenvovia(MouseEvent e) {
        
        // Errors building the page address are only logged; no dialog is shown.
        try {
            UtilidadesDiWeb.openWebpage(new URL("http://www.maker.example").toURI(),MainApp.getInstance());
            
        } catch (MalformedURLException | URISyntaxException ex) {
            Logger.getLogger(FXMLController.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    public void renamer(ActionEvent e) {
      
        try {

            // verifizierKondiziones returns null when all checks pass; otherwise its first two
            // entries are bundle keys for the alert title and text, with an empty default.
            KaptureatorDiDates kdd = KaptureatorDiDates.getInstance();
            String[] kodesDiErhor = kdd.verifizierKondiziones(); //retorna null si todo va bien
            if (kodesDiErhor == null) {
                //disable Preview para no posar el botton finish
                kppController.kanzelerPrevisualizazion();
                // Preview is cancelled and the button disabled before renaming starts; the finally
                // block enables the button again whatever the outcome.
                renamerButton.setDisable(true);            
                konpleterRenamezion(kdd);
            } else {
                UI_Utils.createrAlerte(
                        Utils.getI18nOrDefault(kodesDiErhor[0],"",bundle)
                        , Utils.getI18nOrDefault(kodesDiErhor[1],"",bundle)
                        , Modality.APPLICATION_MODAL
                        , Alert.AlertType.ERROR
                        , kpf.getScene().getWindow()
                );
            }
        }
        catch (ExzepzionDiUsuarie | PatternSyntaxException edu) {
            // User errors and bad regular expressions raised while checking or renaming show their
            // own message in an error alert.
            Logger.getLogger(FXMLController.class.getName()).log(Level.SEVERE, null, edu);
            UI_Utils.createrAlerte("Error", edu.getMessage(), Modality.APPLICATION_MODAL, Alert.AlertType.ERROR,kpf.getScene().getWindow());
        } catch (IOException | InterruptedException ex) {
            // I/O failures and interrupts are handled the same way.
            Logger.getLogger(FXMLController.class.getName()).log(Level.SEVERE, null, ex);
            UI_Utils.createrAlerte("Error", ex.getMessage(), Modality.APPLICATION_MODAL, Alert.AlertType.ERROR,kpf.getScene().getWindow());
        }  finally{
             renamerButton.setDisable(false);           
        }

    }

    private void konpleterRenamezion(KaptureatorDiDates kdd) throws IOException, InterruptedException{
       
        // The builder takes the rules, order, filter, root flag and maximum depth from kdd; the
        // file list goes straight to inizierProzesazion.
        Nameator.Konstruktor konstruktor = new Nameator.Konstruktor();
        konstruktor.setReglesDiDirektories(kdd.getReglesDiDirektories())
                .setReglesDiFiceres(kdd.getReglesDiFiceres())
                .setOrdenator(kdd.getOrdenator())
                .setFilterator(kdd.getFilterator())
                .setRenombrarRaiz(kdd.isRenombrarRaiz())
                .setMaxProf(kdd.getMaxProf());
       
        konstruktor.konstruir().inizierProzesazion(kdd.getListeDiFiceres());
        // Reached only when processing returns without throwing.
        UI_Utils.createrAlerte("Done!", "Done!",Modality.APPLICATION_MODAL,  Alert.AlertType.INFORMATION,kpf.getScene().getWindow());
    }
    
     // Klases per lo kontexte JAXB: rhules, transformatores y sus estades
     public static Class[] createrKontexte(){
        
        // For each available rule and transformer both its state class and its own class are
        // listed, then KaptureatorDiDates as the root type. Example: 2 rules and 3 transformers
        // give 2+2+3+3+1 = 11 classes.
        List<IProxyDiRhule> rhulesDisponiblu = KaptureatorDiDates.getInstance().getKprController().getRhulesDisponiblu();        
        List<IProxyDiTransformator> transformatores = KaptureatorDiDates.getInstance().getKptController().getLISTE_DI_TRANSFORMATORES();
        
        List<Class> klases = rhulesDisponiblu.stream().map(r -> r.getEstadeExportabluClass()).collect(Collectors.toList());
        klases.addAll(rhulesDisponiblu.stream().map(r -> r.getClass()).collect(Collectors.toList()));

        klases.addAll(transformatores.stream().map(t -> t.getEstadeExportabluClass()).collect(Collectors.toList()));
        klases.addAll(transformatores.stream().map(t -> t.getClass()).collect(Collectors.toList()));
        
        klases.add(KaptureatorDiDates.class);
        
        return  klases.toArray(new Class[0]);
    }
    

     
    
    public void garder(ActionEvent ae){
        // showSaveDialog returns null on cancel, which garderFicere ignores.
        FileChooser fileChooser = new FileChooser();
        
        // The title is read from the bundle; a missing key throws MissingResourceException.
        fileChooser.setTitle(bundle.getString("renametor.ui.prinzipal.renamer.button.garder"));
        garderFicere(fileChooser.showSaveDialog(renametorAccordion.getScene().getWindow()));
    }

    protected void garderFicere(File file){
        if (file != null) {
            // A name without MainApp.EXT gets it appended to the full path, so a chosen name
            // settings is written as settings followed by EXT.
            if (!file.getName().endsWith(MainApp.EXT))
                file = new File(file.getAbsolutePath()+MainApp.EXT);
             
            try {
               
                FileWriter fw = new FileWriter(file);
                // Marshals the whole KaptureatorDiDates singleton with the class list from
                // createrKontexte.
                Util.marshalToWriter(KaptureatorDiDates.getInstance(), fw, createrKontexte());
            } catch (IOException | JAXBException ex) {
                Logger.getLogger(FXMLController.class.getName()).log(Level.SEVERE, null, ex);
                // When the exception has no message, the message of its cause is shown.
                UI_Utils.createrAlerte(
                                bundle.getString("renametor.ui.prinzipal.renamer.button.garder")
                                , ex.getLocalizedMessage() != null ? ex.getLocalizedMessage() : ex.getCause().getLocalizedMessage()
                                , Modality.APPLICATION_MODAL
                                , Alert.AlertType.ERROR
                                , kpf.getScene().getWindow()
                        );
            }
        }
    }
        
    public void karger(ActionEvent ae){
        FileChooser fileChooser = new FileChooser();
        
        fileChooser.setTitle(bundle.getString("renametor.ui.prinzipal.renamer.button.karger"));
        // Starts in the user's home folder and lists only files ending in MainApp.EXT.
        fileChooser.setInitialDirectory(new File(System.getProperty("user.home")));
        fileChooser.getExtensionFilters().addAll(
            new FileChooser.ExtensionFilter("URHE", "*" + MainApp.EXT)
        );

        kargerFicere(fileChooser.showOpenDialog(renametorAccordion.getScene().getWindow()));
    }

    protected void kargerFicere(File file){
        if (file != null) {
            try {
                // Reads with the same class list that garderFicere writes with.
                Util.unmarshalFromReader(new FileReader(file), createrKontexte());
            } catch (JAXBException | FileNotFoundException ex) {
                Logger.getLogger(FXMLController.class.getName()).log(Level.SEVERE, null, ex);
                // A file that is not settings gives an UnmarshalException whose message is its
                // linked exception's only.
                UI_Utils.createrAlerte(
                                bundle.getString("renametor.ui.prinzipal.renamer.button.karger")
                                , ex.getLocalizedMessage() != null ? ex.getLocalizedMessage() : ex.getCause().getLocalizedMessage()
                                , Modality.APPLICATION_MODAL
                                , Alert.AlertType.ERROR
                                , kpf.getScene().getWindow()
                );
            }
        }
    }

    /**
     * Accessors for subclasses and the package; the documentation, language and information
     * controllers are null until postInizializer runs.
     */
    protected KontrolatorDiPanelDiSelekzion getKpsController() {
        return kpsController;
    }

    protected KontrolatorDiPanelDiFiltrazion getKpfController() {
        return kpfController;
    }

    protected KontrolatorDiPanelDiOrdenazion getKpoController() {
        return kpoController;
    }

    protected KontrolatorDiPanelDiRhules getKprController() {
        return kprController;
    }

    protected KontrolatorDiPanelDiTransformatores getKptController() {
        return kptController;
    }

    protected KontrolatorDiPanelDiPrevisualizazion getKppController() {
        return kppController;
    }

    protected KontrolatorDiDokumentazion getKddController() {
        return kddController;
    }
    
    /**
     * The replacement receives later pane changes and visibility toggles.
     */
    protected void setKddController(KontrolatorDiDokumentazion kddController){
        this.kddController=kddController;
    }

    protected KontrolatorDiLenguajes getKdlController() {
        return kdlController;
    }

    protected KontrolatorDiInformazion getKdiController() {
        return kdiController;
    }

    protected Accordion getRenametorAccordion() {
        return renametorAccordion;
    }

    protected CheckMenuItem getMenuVisualizazionDok() {
        return menuVisualizazionDok;
    }

    /**
     * Keeps the transformer panel's rule list in step with the two rule lists, through every
     * sub-change of each notification.
     */
    private class JestionatorDiKanbie implements ListChangeListener{

        /**
         * Each notification may bundle several sub-changes; next must be called before each is
         * read, and every pass repeats the sync.
         */
        @Override
        public void onChanged(Change change) {
            
            while(change.next()){

                ObservableList<IProxyDiRhule> l = kptController.getListeDiRhules();
                
                // Adding skips rules already in the target, so a rule put into both the file and
                // directory lists shows once.
                if(change.wasAdded()){
                    change.getAddedSubList()
                          .stream()
                          .filter(p -> !l.contains(p))
                          .forEach( p -> l.add((IProxyDiRhule) p) );
                }
                
                // The listener runs after the source list changed, so the list that removed p no
                // longer holds it; p leaves the target only if the other list lacks it too.
                // Example: a rule in both lists removed from one stays.
                if(change.wasRemoved()){
                    // Una rhule solo es removida cuando ninguna de las dos listas la usa
                    change.getRemoved()
                          .stream()
                          .filter(p -> !kprController.getListeDiRhulesDiFiceres().contains(p) && ! kprController.getListeDiRhulesDiDirektories().contains(p))
                          .forEach( p -> l.remove(p) );
                }
                
                // ader y remover per forzar una notifikazion de kanbie
                ProxyDiAderExtension proxyDiAderExtension = new ProxyDiAderExtension();
                
                // The target ends with the same content; only its listeners see the extra add and
                // remove, on every sub-change even when nothing was added or removed.
                l.add(proxyDiAderExtension);
                l.remove(proxyDiAderExtension);
                
                
            }
        }
        
    }
    
  
    
    
}
