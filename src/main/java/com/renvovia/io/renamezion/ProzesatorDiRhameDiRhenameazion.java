/*
 * Walks a file tree and renames files and directories with names computed from two rule lists, one
 * for files and one for directories. inizierProzesazion loads global statistics, seeds the shared
 * environment, and then either processes the root itself or only its entries. Each directory saves
 * its non-global variables and loads per-directory and per-subtree statistics. It then computes
 * its new name, processes its filtered and sorted entries recursively, renames itself, and
 * restores the saved variables. A rename that fails parks the entry under a temporary name, and
 * these collisions are resolved once every entry of the same directory has been handled. Renaming
 * and change recording are pluggable through the constructor, and both the environment and the
 * depth counter are shared mutable state for the whole walk.
 */
package com.renvovia.io.renamezion;

import com.renvovia.io.ficeres.Kolision;
import com.renvovia.io.ficeres.TriadeDiNameDiFiceres;
import com.renvovia.io.ficeres.UtilidadesDiFicere;
import com.renvovia.io.ficeres.estatistikesDiFiceres.IKonsumeatorDiEstadistike;
import com.renvovia.io.ficeres.estatistikesDiFiceres.RhekolektorEstadistiku;
import com.renvovia.io.ficeres.filteres.Filterator;
import com.renvovia.io.renamezion.utilidades.UtilidadesDiRhenameazion;
import com.renvovia.io.sistemedificeres.konparatores.KomparatorDiFiceres;
import com.renvovia.io.sistemedificeres.renaming.eventes.Evente;
import com.renvovia.io.sistemedificeres.renaming.eventes.EventeDiEntorneKlonatu;
import com.renvovia.io.sistemedificeres.renaming.eventes.EventeDiEntradeSubDirecktorie;
import com.renvovia.io.sistemedificeres.renaming.eventes.EventeDiSalideSubDirecktorie;
import com.renvovia.io.sistemedificeres.renaming.eventes.NotifikatorDiEventes;
import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;
import com.renvovia.io.sistemedificeres.renaming.rhules.TipeDiOperazion;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.ElementeAktualu;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.NameDiFicereAntiku;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.NameDiParenteAntiku;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.NameDiParenteNovu;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne;
import com.renvovia.utilidades.function.CuatriFunction;
import com.renvovia.utilidades.function.TriFunction;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.io.FilenameUtils;

public class ProzesatorDiRhameDiRhenameazion {
  
  /**
   * Prefix of the temporary name given to an entry whose rename failed; renombrarElemente appends
   * the current milliseconds and the collision counter.
   */
  protected static final String TEMP_PREFIX = "###";
  
  
  //Servisios
  private final KomparatorDiFiceres ordenator;
  /**
   * Never null after construction, because the constructor replaces null with an empty list.
   */
  private final List<IRhule> reglesDiFiceres;
  private final List<IRhule> reglesDiDirektories;
  private final Filterator filterator;
  /**
   * Each non-empty rule list is registered here under FILE or DIRECTORY, so events are only
   * delivered to the matching rules.
   */
  private final NotifikatorDiEventes nde = new NotifikatorDiEventes();
  
  
  /**
   * Filled by the default recorder guardarCambio with (old, new) pairs; it stays empty when the
   * caller supplies its own recorder.
   */
  private final List<Map.Entry<Path, Path>> cambiosHechos = new ArrayList<>();
  
  //Variables de Proseso
  private int kontatorDiKolisiones = 0;
  /**
   * When true the root itself is processed and may be renamed; otherwise only its entries are.
   */
  private final boolean renombrarRaiz;
  /**
   * Entries are processed only while prof is at most this value.
   */
  private final int maxProf;  
  /**
   * Number of directories currently entered; prozeserDirektorie raises it on entry and lowers it
   * after renaming.
   */
  private int prof = 0;
  /**
   * One mutable variable set shared by the whole walk; directories overwrite its values and
   * restore them on exit.
   */
  private final VariablesDiEntorne entorne = new VariablesDiEntorne();
  
  /**
   * Holds one list for every TipeDiOperazion; the consumers are prototypes, and
   * cargarVariablesEstadisticas creates fresh instances from them on every call.
   */
  private final Map<TipeDiOperazion, List<? extends IKonsumeatorDiEstadistike>> konsumatoresPerTipeDiOperazion = new HashMap<>();
  
  /**
   * Returns whether the rename succeeded, and receives the recorder and the triad it fills.
   */
  private CuatriFunction<Path, String,
    BiConsumer<Path, Path>, TriadeDiNameDiFiceres, Boolean> funcCambio = UtilidadesDiFicere::cambiarNombre;
  
  private BiConsumer<Path, Path> gardeatorDiKanbies = this::guardarCambio;
  private TriFunction<Path, Collection<IRhule>, VariablesDiEntorne, String> rhenameator = UtilidadesDiRhenameazion::jenerarNombreNuevo;
  
  public ProzesatorDiRhameDiRhenameazion(
          Filterator filterator,
          KomparatorDiFiceres ordenator,
          List<IRhule> rulesFiles,
          List<IRhule> rulesDirs,
          boolean renombrarRaiz,
          int maxProf,
          TriFunction<Path, Collection<IRhule>, VariablesDiEntorne, String> rhenameator,
          BiConsumer<Path, Path> gardeatorDiKanbies,
          CuatriFunction<Path, String,
          BiConsumer<Path, Path>, TriadeDiNameDiFiceres, Boolean> funcCambio) {
    
    this.maxProf = maxProf;
    this.ordenator = ordenator;
    this.reglesDiFiceres = rulesFiles != null ? rulesFiles : Arrays.asList();
    this.reglesDiDirektories = rulesDirs != null ? rulesDirs : Arrays.asList();
    this.filterator = filterator != null ? filterator : new Filterator();
    if (rhenameator != null)
      this.rhenameator = rhenameator;
    if (gardeatorDiKanbies != null)
      this.gardeatorDiKanbies = gardeatorDiKanbies;
    if (funcCambio != null)
      this.funcCambio = funcCambio;
    
    this.renombrarRaiz = renombrarRaiz;
    if (!reglesDiFiceres.isEmpty()) {
      // Each rule is passed to entorne's accumulator so its variables are part of the environment
      // before any statistics are loaded.
      reglesDiFiceres.stream().collect(entorne::getInstance, entorne::accept, entorne::combine);
      nde.put(reglesDiFiceres,Evente.TIPOS_DE_ELEMENTOS.FILE);
    }
    if (!reglesDiDirektories.isEmpty()) {
      reglesDiDirektories.stream().collect(entorne::getInstance, entorne::accept, entorne::combine);
      nde.put(reglesDiDirektories,Evente.TIPOS_DE_ELEMENTOS.DIRECTORY);
    }
    
    // For every operation type, the consumers of both rule lists are merged with nulls dropped;
    // the set also removes duplicates across the two lists, so the list order is the set's
    // iteration order.
    for (TipeDiOperazion tdo: TipeDiOperazion.values()) {
      Set<IKonsumeatorDiEstadistike> konsumatores = new HashSet<>();
      konsumatores.addAll(reglesDiFiceres.stream()
        .flatMap(r -> r.getKonsumeatorDiEstadistikePurTipeDiOperazion(tdo).stream())
        .filter(t -> t != null)
        .distinct()
        .collect(Collectors.toList()));
      konsumatores.addAll(reglesDiDirektories.stream()
        .flatMap(r -> r.getKonsumeatorDiEstadistikePurTipeDiOperazion(tdo).stream())
        .filter(t -> t != null)
        .distinct()
        .collect(Collectors.toList()));
      konsumatoresPerTipeDiOperazion.put(tdo,new ArrayList<>(konsumatores));
    }
  }

  /**
   * Any exception is logged and rethrown, so the caller sees that the run failed.
   */
  public void inizierProzesazion(final Path p) throws IOException {
    try {
      // Global statistics are collected over the whole start path before any variable is set or
      // any entry is renamed.
      cargarVariablesEstadisticas(p,entorne,TipeDiOperazion.GLOBALU);
      entorne.setVariable(new ElementeAktualu(p));
      // A renamed root's parent is its real parent; otherwise the root is the parent of its entries.
      Path parente = renombrarRaiz ? p.getParent() : p;
      entorne.setVariable(new NameDiParenteNovu(parente));
      entorne.setVariable(new NameDiFicereAntiku(p));
      entorne.setVariable(new NameDiParenteAntiku(parente));
      
      // Rules are initialized only after the root variables are set, so they see these values.
      inizializerMitEntorne(entorne);
      nde.notifyEvente(new EventeDiEntorneKlonatu(), entorne);
      if (renombrarRaiz) {
        // Insertion order keeps collisions in the order they occurred, which is the order in which
        // they are handed to resolverKolisiones.
        Set<Kolision> colisionados = new LinkedHashSet<>();
        prozeserElemente(p, entorne, colisionados);
        colisionados.remove(null);
        Kolision.resolverKolisiones(new ArrayList<>(colisionados), funcCambio, gardeatorDiKanbies);
      } else if (Files.isDirectory(p)) {
        renombrarSinRaizFichEnDir(p, entorne);
      }
    } catch (Exception ex) {
      Logger.getLogger(Nameator.class.getName()).log(Level.SEVERE, null, ex);
      throw ex;
    }
  }

  private void inizializerMitEntorne(VariablesDiEntorne entorne) {
    // File rules are initialized before directory rules.
    if (reglesDiFiceres!= null)
        reglesDiFiceres.stream().forEach(r -> r.inizializerMitEntorne(entorne));
    if (reglesDiDirektories != null)
        reglesDiDirektories.stream().forEach(r -> r.inizializerMitEntorne(entorne));
  }

  private void renombrarSinRaizFichEnDir(Path dir, VariablesDiEntorne entorne) throws IOException {
    // Statistics for the start directory are loaded before its entries are listed, as
    // preProzesazionDiDirektorie does for subdirectories.
    cargarVariablesEstadisticas(dir, entorne, TipeDiOperazion.PER_DIRECTORIE);
    cargarVariablesEstadisticas(dir, entorne, TipeDiOperazion.PER_SUBARBORE);
    prozeserElementesInDir(dir, entorne);
  }

  /**
   * Entries that pass the filter are processed in comparator order, and the collisions parked in
   * this directory are resolved before returning to the caller.
   */
  private void prozeserElementesInDir(Path dir, VariablesDiEntorne entorne) throws IOException {
        List<Path> list;
        try (Stream<Path> elementes = Files.list(dir)) {
            list = elementes
                    .filter(e -> filterator.filter(e)).sorted(ordenator).collect(Collectors.toList());
        }
        if (list != null && !list.isEmpty()) {
          Set<Kolision> colisionados = new LinkedHashSet<>();
          try {
            for (Path f: list) {
              prozeserElemente(f, entorne, colisionados);
            }
          } finally {
            // What was parked before an entry failed is resolved too. renombrarElemente returns
            // null when the rename succeeded, so any null must be removed before collisions are
            // resolved.
            colisionados.remove(null);
            Kolision.resolverKolisiones(new ArrayList<>(colisionados),funcCambio,gardeatorDiKanbies);
          }
        }
    }
    
    private void prozeserElemente(final Path f, final VariablesDiEntorne entorne, final Set<Kolision> colisionados) throws IOException {
        // Entries beyond maxProf are skipped entirely. For example, with maxProf 0 a top-level
        // directory is still renamed at prof 1, but its children fail this test.
        if (prof <= maxProf) {
            if (Files.isDirectory(f)) {
                prozeserDirektorie(f, entorne, colisionados);
            } else {
                prozeserFicere(f, entorne,colisionados);
            }
        }
    }

    private void prozeserDirektorie(final Path d, final VariablesDiEntorne entorne, final Set<Kolision> colisionados) throws IOException {
        // Raised before the statistics are loaded, so the depth limit in
        // cargarVariablesEstadisticas is counted from this directory's level.
        prof++;
        // Saves the non-global variables before this directory overwrites them.
        List<VariablesDiEntorne.ItemDiDeskripzion> entorneGardatu = preProzesazionDiDirektorie(d, entorne);
        TriadeDiNameDiFiceres triade = UtilidadesDiRhenameazion.jenerarNombreNuevo(d, entorne, reglesDiDirektories, EnumSet.of(Evente.TIPOS_DE_ELEMENTOS.DIRECTORY), nde, rhenameator);
        // The folder is named in its parent's sequence; only what is inside it starts again.
        nde.notifyEvente(new EventeDiEntradeSubDirecktorie(), entorne);
        
        entorne.setVariable(new ElementeAktualu(triade.getFicereRealu()));
        // A folder that keeps its name has no new path, and its entries see its name as it is.
        entorne.setVariable(new NameDiParenteNovu(triade.getFicereNovu() != null ? triade.getFicereNovu() : d));
        entorne.setVariable(new NameDiParenteAntiku(d));
        // Entries are listed through the triad's getFicereAltu path, which is handed the same
        // environment with this directory set as their parent.
        prozeserElementesInDir(triade.getFicereAltu(), entorne);
        // The directory is renamed only after its contents, and any collision it causes joins the
        // parent's set.
        rhealizerRhenameazion(d, entorne, triade,colisionados, EnumSet.of(Evente.TIPOS_DE_ELEMENTOS.DIRECTORY));
        prof--;
        // Restored after prof is lowered, so siblings see the parent's values again.
        UtilidadesDiRhenameazion.restorerEntorne(entorne, entorneGardatu);
        
        nde.notifyEvente(new EventeDiSalideSubDirecktorie(), entorne);
    }
    
    private List<VariablesDiEntorne.ItemDiDeskripzion> preProzesazionDiDirektorie(Path d, VariablesDiEntorne entorne) throws IOException {
        List<VariablesDiEntorne.ItemDiDeskripzion> dev = garderEntorne(entorne);
        entorne.setVariable(new ElementeAktualu(d));
        entorne.setVariable(new NameDiFicereAntiku(d));
        cargarVariablesEstadisticas(d, entorne, TipeDiOperazion.PER_DIRECTORIE);
        cargarVariablesEstadisticas(d, entorne, TipeDiOperazion.PER_SUBARBORE);
        return dev;
    }

    private void cargarVariablesEstadisticas(final Path d, final VariablesDiEntorne entorne, final TipeDiOperazion t) throws IOException {
        List<? extends IKonsumeatorDiEstadistike> konsumatores = konsumatoresPerTipeDiOperazion.get(t);
        if (konsumatores != null && !konsumatores.isEmpty()) {
          // Statistics never look deeper than the levels still processed below d, maxProf - prof + 1
          // (long, since maxProf can be Integer.MAX_VALUE). For example, a type depth of 5 with
          // maxProf 3 and prof 1 gives 3.
          int profundidad = (int) Math.min(t.getProfundidade(), (long) maxProf - prof + 1);
          // A new collector and fresh consumer instances are used on every call, so counts from
          // one directory never leak into another.
          RhekolektorEstadistiku re = new RhekolektorEstadistiku(filterator, profundidad);
          re.aderKlasesDiKonsumeatores(konsumatores.stream().map(k -> k.newInstance()).collect(Collectors.toList()));
          re.prozeser(d); 
          // Every descriptor whose operation type matches and that supports the consumer's class
          // turns that consumer's data into an environment variable.
          re.getKonsumeatores().stream().forEach(kde -> {
              VariablesDiEntorne.getItemesDiDeskripzion().stream()
                .filter(idd -> idd.getTipeDiOperazion().equals(t) && idd.getEstadistikusSoportatu().contains(kde.getClass()))
                .forEach(idd -> entorne.setVariable(idd.create(kde.getDates())));
          });
        }
    }
    
    /**
     * Only non-global entries are collected; global variables persist unchanged across the whole
     * walk.
     */
    private List<VariablesDiEntorne.ItemDiDeskripzion> garderEntorne(final VariablesDiEntorne entorne) {
      return entorne.getDates().entrySet().stream()
        .filter(e -> !e.getValue().isIsGlobal()).map(e -> e.getValue()).collect(Collectors.toList());
    }

    private void prozeserFicere(Path f, VariablesDiEntorne entorne, Set<Kolision> colisionados) throws IOException {
        entorne.setVariable(new ElementeAktualu(f));
        EnumSet<Evente.TIPOS_DE_ELEMENTOS> tipeDiEvente = EnumSet.of(Evente.TIPOS_DE_ELEMENTOS.FILE);
        // Uses the file rule list; files change only depth-independent variables, so nothing is
        // restored afterwards.
        TriadeDiNameDiFiceres triade = UtilidadesDiRhenameazion.jenerarNombreNuevo(f, entorne, reglesDiFiceres, tipeDiEvente, nde, rhenameator);
        rhealizerRhenameazion(f, entorne, triade, colisionados, tipeDiEvente);
    }
    
    private void rhealizerRhenameazion(final Path f, final VariablesDiEntorne entorne,
            final TriadeDiNameDiFiceres tdndf,
            final Set<Kolision> colisionados,
            final EnumSet<Evente.TIPOS_DE_ELEMENTOS> tipeDiEvente) throws IOException {
        
        // A null new name means the element keeps its name, and nothing is renamed or added to the
        // collision set.
        if (tdndf.getFicereNovu()!= null) {
          colisionados.add(renombrarElemente(f, entorne, tdndf));
        }
    }

    /**
     * Returns null when the rename succeeded; otherwise it moves the element to a temporary name
     * and returns a Kolision holding that path and the wanted name.
     */
    private Kolision renombrarElemente(final Path f, final VariablesDiEntorne entorne, final TriadeDiNameDiFiceres tdndf) throws IOException {
        Kolision dev = null;
        String nombreNuevo = tdndf.getFicereNovu().getFileName().toString();
        boolean wasRenamed = funcCambio.apply(f, nombreNuevo, gardeatorDiKanbies,tdndf);
        if (!wasRenamed) {            
            // For example, the names are "###" plus the milliseconds plus "_0", then "_1": the
            // counter keeps two collisions within the same millisecond apart.
            String tempFile  = TEMP_PREFIX + Calendar.getInstance().getTimeInMillis() +"_"+kontatorDiKolisiones++;
            TriadeDiNameDiFiceres triade = new TriadeDiNameDiFiceres();
            
            // No recorder is passed, so the temporary move is not recorded, and its result is not
            // checked.
            funcCambio.apply(f, FilenameUtils.getName(tempFile), null, triade);
            // Later steps see the element at its temporary path.
            tdndf.setFicereRealu(triade.getFicereNovu());
            dev = new Kolision(triade.getFicereNovu(), nombreNuevo);
        }
        return dev;
    }
    
    private void guardarCambio(final Path f1, final Path f2) {
        cambiosHechos.add(new AbstractMap.SimpleEntry<>(f1, f2));
    }
    
    /**
     * Returns the field itself rather than a copy, so the caller sees later additions.
     */
    public List<Map.Entry<Path, Path>> getCambiosHechos() {
        return cambiosHechos;
    }
}
