/*
 * Runs the JavaFX application. main makes sure a configuration directory exists in the working
 * directory, then launches JavaFX, which calls start. start keeps a static reference to the
 * application and loads the main scene from FXML with an i18n bundle, icon and stylesheet. It
 * shows a disclaimer dialog once per configuration directory, then shows the stage and calls the
 * main controller's postInizializer. kargerEtMostrer closes the current controller's two side
 * windows and reloads and reshows the scene.
 */
package com.renvovia.urenametor;

import com.renvovia.languaje.i18nKonfigurazion;
import com.renvovia.urenametor.kontrolatores.KontrolatorDiDisclaimer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javafx.application.Application;
import javafx.fxml.FXMLLoader;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Modality;
import javafx.stage.Stage;

/**
 * Application main application
 */
public class MainApp extends Application {
	
    /**
     * Set in start, so it is null until JavaFX has started the application.
     */
    protected static Application instance;
        
    protected Stage stage;
    private FXMLLoader loader;
    
    /**
     * A relative path, resolved against the process's working directory.
     */
    public static final String DIREKTORIE_DI_KONFIGURAZION = "konfigurazion";
    public static final String EXT = ".urhe";
    
    @Override
    public void start(Stage s) throws Exception {
	instance = this;
        this.stage = s;
        
	// Karger FXML fixier i struturar l'aplikazion
        if(this.stage != null){
            this.karger();
            // The disclaimer comes before mostrer and blocks, so the main window appears only
            // after the dialog is dealt with.
            disclaimer();
            this.mostrer();
        }
    }
    
    /**
     * Needs a loader from an earlier karger, because it reads the old controller before karger
     * replaces the loader.
     */
    public void kargerEtMostrer() throws Exception{
        // The side windows of the old scene go, since mostrer opens new ones.
        FXMLController vieju = this.loader.getController();
        vieju.getKddController().close();
        vieju.getKdiController().close();
        this.karger();
        this.mostrer();
    }
    
    public void karger() throws Exception {
	// Cargando FXML inicial | Caricando FXML iniziale
        this.loadView();       
    }
    
    public void mostrer() throws IOException{
        this.stage.show();
        // Cridar metode inicial per al controlador princial
	FXMLController controller = this.loader.getController();
        // Runs only after the stage is visible, on the controller of the most recent load.
        controller.postInizializer();
    }
    
    private void loadView() throws Exception {
        // A new loader on each call, so getLoader and mostrer then see the newly loaded
        // controller.
        this.loader = new FXMLLoader();
        ResourceBundle bundle = i18nKonfigurazion.getBundle("i18n.URenametor");
        this.loader.setResources(bundle);
	// Detecta Icono Application
        Image image = new Image(getClass().getResourceAsStream("/imajenes/Icono.jpg"));
	this.stage.getIcons().add(image);
	this.loader.setLocation(getClass().getResource("/fxml/Scene.fxml"));
	this.loader.setRoot(new AnchorPane());
        Parent root = this.loader.load();
        Scene scene = new Scene(root);
	scene.getStylesheets().add("/styles/Styles.css");
	this.stage.setTitle("URhenametor");
	this.stage.setScene(scene);
    }
    
    protected Stage getStage(){
        return this.stage;
    }
    
    protected FXMLLoader getLoader(){
        return this.loader;
    }
    
    /**
     * Ensures a directory exists at the configuration path; a plain file there is deleted and
     * replaced by a directory.
     */
    private static void kreatorDirektorieDiKonfigurazion() throws IOException{
        Path konfig = Paths.get(DIREKTORIE_DI_KONFIGURAZION);
        if(!Files.exists(konfig)){
            Files.createDirectory(konfig);
        }
        else if(!Files.isDirectory(konfig)){
            Files.delete(konfig);
            Files.createDirectory(konfig);
        }
    }
   
    private void disclaimer() throws IOException{
        // The marker file's presence means the disclaimer was handled in an earlier run.
        Path disclaimer = Paths.get(DIREKTORIE_DI_KONFIGURAZION, ".disclaimer");
        if(!Files.exists(disclaimer)){
            FXMLLoader kargator = new FXMLLoader();
            kargator.setLocation(MainApp.class.getResource("/fxml/Disclaimer.fxml"));
            Parent root = kargator.load();
            Scene scene = new Scene(root);
            KontrolatorDiDisclaimer kdd = kargator.getController();
            kdd.setScene(scene);
            kdd.initModality(Modality.APPLICATION_MODAL);
            kdd.setTitle("Azepter?");
            
            // Closing the disclaimer window stops the application and ends the process with status
            // 0, so the marker below is not created that way.
            scene.getWindow().setOnCloseRequest(event -> {
               try {
                   stop();
                   System.exit(0);
               } catch (Exception ex) {
                   Logger.getLogger(MainApp.class.getName()).log(Level.SEVERE, null, ex);
               }
            });
            // Blocks until the dialog closes; being application-modal, it stops input to other
            // windows meanwhile.
            kdd.showAndWait();
            // Written after the dialog, so later runs skip the disclaimer while this file exists.
            Files.createFile(disclaimer);
        }
    }
    
    /**
     * Main 
     * @param args the command line arguments
     */
    public static void main(String[] args) throws IOException {
        // Runs before launch, so the directory exists when disclaimer creates its marker inside
        // it.
        kreatorDirektorieDiKonfigurazion();
	launch(args);
    }    
    
    public static Application getInstance(){
        return instance;
    }
}
