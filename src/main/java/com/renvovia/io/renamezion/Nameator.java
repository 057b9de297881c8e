package com.renvovia.io.renamezion;

import com.renvovia.io.ficeres.Tipes;
import com.renvovia.io.ficeres.TriadeDiNameDiFiceres;
import com.renvovia.io.ficeres.filteres.Filterator;
import com.renvovia.io.sistemedificeres.konparatores.KomparatorDiFiceres;
import com.renvovia.io.sistemedificeres.renaming.rhules.IRhule;
import com.renvovia.io.sistemedificeres.renaming.variablesdientorne.VariablesDiEntorne;
import com.renvovia.utilidades.function.CuatriFunction;
import com.renvovia.utilidades.function.TriFunction;

import java.io.IOException;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;

/**
 * Esta clase implementa un renombrador multifilo.
 * 
 * Cada elemento se prozesa en una tarea que emplega una instansia de
 * ProzesatorDiRhameDiRhenameazion, con copias propias de las rhegles.
 * 
 * Para reazizar os trabayes de renombre en parallelo, ezta clase emplega un
 * Executors.newWorkStealingPool
 *
 */

public final class Nameator {

  // Objetos finals constanters
  private final KomparatorDiFiceres ordenator;
  private final List<IRhule> reglesDiFiceres;
  private final List<IRhule> reglesDiDirektories;
  private final boolean renombrarRaiz;
  private final int maxProf;
  private final Filterator filterator;

  /**
   * inizierProzesazion submits one task per element to this pool.
   */
  private ExecutorService executor = Executors.newWorkStealingPool();
  /**
   * These callbacks stay null until set. They are read when each task runs, not when the Nameator
   * is built.
   */
  private CuatriFunction<Path, String, BiConsumer<Path, Path>, TriadeDiNameDiFiceres, Boolean> funcCambio = null;
  private BiConsumer<Path, Path> gardeatorDiKanbies = null;
  private TriFunction<Path, Collection<IRhule>, VariablesDiEntorne, String> rhenameator = null;

  /**
   * The assertions only run with -ea. They need at least one non-empty rule list and a
   * differentiator rule in each non-empty list. A null list becomes an empty list, and a null filterator
   * becomes one that accepts everything.
   */
  private Nameator(Filterator filterator, KomparatorDiFiceres ordenator, List<IRhule> rulesFiles,
      List<IRhule> rulesDirs, boolean renombrarRaiz, int maxProf) {
    assert ((rulesFiles != null && !rulesFiles.isEmpty())
        || (rulesDirs != null && !rulesDirs.isEmpty())) : "error.conf.nothingTODO";
    assert conproberDiferenziator(rulesFiles, rulesDirs) : "error.conf.noDiferenziator";
    this.ordenator = ordenator;
    reglesDiFiceres = rulesFiles != null ? rulesFiles : Arrays.asList();
    reglesDiDirektories = rulesDirs != null ? rulesDirs : Arrays.asList();
    this.filterator = filterator != null ? filterator : new Filterator();
    this.renombrarRaiz = renombrarRaiz;
    this.maxProf = maxProf;
  }

  /**
   * True when each non-empty collection holds at least one differentiator rule; a null or empty
   * one needs none.
   */
  protected static boolean conproberDiferenziator(Collection<IRhule> rulesFiles,
      Collection<IRhule> rulesDirs) {
    return (rulesFiles == null || rulesFiles.isEmpty() || rulesFiles.stream().anyMatch(r -> r.isDiferenziator()))
        && (rulesDirs == null || rulesDirs.isEmpty() || rulesDirs.stream().anyMatch(r -> r.isDiferenziator()));
  }

  public void setRhenameator(TriFunction<Path, Collection<IRhule>, VariablesDiEntorne, String> rhenameator) {
    this.rhenameator = rhenameator;
  }

  /**
   * Blocks until every element's task has finished, or until interrupted. The first failed task,
   * in the order of elementes, is rethrown here as an IOException.
   */
  public void inizierProzesazion(List<Path> elementes) throws IOException, InterruptedException {
    for (Future<Object> f : executor.invokeAll(elementes.stream().map(p -> {
      Callable<Object> task = () -> {
        // Each task clones its rules, so concurrent tasks never share rule state.
        List<IRhule> rhulesDiFicere = reglesDiFiceres.stream().map(r -> r.kloner())
            .collect(Collectors.toList());
        // Rules that affect more than one type keep their places in both lists: the n-th shared
        // rule of the directory list takes the clone of the n-th shared file rule, so within one
        // task files and directories share its state.
        Iterator<IRhule> rhulesKonpartitu = rhulesDiFicere.stream()
            .filter(r -> r.getTipesAfektatu().size() > 1).collect(Collectors.toList()).iterator();
        List<IRhule> rhulesDiDirektorie = reglesDiDirektories.stream()
            .map(r -> r.getTipesAfektatu().size() > 1 && rhulesKonpartitu.hasNext() ? rhulesKonpartitu.next() : r.kloner())
            .collect(Collectors.toList());
        new ProzesatorDiRhameDiRhenameazion(filterator,
            ordenator, rhulesDiFicere, rhulesDiDirektorie, renombrarRaiz, maxProf, rhenameator,
            gardeatorDiKanbies, funcCambio).inizierProzesazion(p);
        return null;
      };
      return task;
    }).collect(Collectors.toList()))) {
      try {
        f.get();
      } catch (ExecutionException ex) {
        throw new IOException(ex.getCause());
      }
    }
  }

  /**
   * shutdownNow interrupts running tasks. Tasks that ignore the interrupt may still be running
   * while the new pool accepts work.
   */
  public void detenerEjekuzion() {
    executor.shutdownNow();
    executor = Executors.newWorkStealingPool(); // Se rhecrea el pool para podelo emplegar
                                                // de nuevo tras el shutdown
  }

  public BiConsumer<Path, Path> getGardeatorKanbies() {
    return gardeatorDiKanbies;
  }

  public void setGardeatorKanbies(BiConsumer<Path, Path> gardeatorDiKanbies) {
    this.gardeatorDiKanbies = gardeatorDiKanbies;
  }

  public CuatriFunction<Path, String, BiConsumer<Path, Path>, TriadeDiNameDiFiceres, Boolean> getFuncCambio() {
    return funcCambio;
  }

  public void setFuncCambio(
      CuatriFunction<Path, String, BiConsumer<Path, Path>, TriadeDiNameDiFiceres, Boolean> funcCambio) {
    this.funcCambio = funcCambio;
  }

  /**
   * A builder that clones the rules when they are set. Changing the caller's list afterwards does
   * not change the builder.
   */
  public static class Konstruktor {
    private KomparatorDiFiceres ordenator;
    private List<IRhule> reglesDiFiceres;
    private List<IRhule> reglesDiDirektories;
    private Filterator filterator;
    private boolean renombrarRaiz = false;
    private int maxProf;


    public Konstruktor setOrdenator(KomparatorDiFiceres ordenator) {
      this.ordenator = ordenator;
      return this;
    }

    public Konstruktor setReglesDiFiceres(List<IRhule> rulesFiles) {
      List<IRhule> rhegles = rulesFiles != null ? rulesFiles : Arrays.asList();
      this.reglesDiFiceres = rhegles.stream().map(r -> r.kloner()).collect(Collectors.toList());
      // Marks each clone as affecting files. That type count decides whether the rule is shared.
      this.reglesDiFiceres.stream().forEach(r -> r.getTipesAfektatu().add(Tipes.FICERE));
      return this;
    }

    public Konstruktor setReglesDiDirektories(List<IRhule> rulesDirs) {
      List<IRhule> rhegles = rulesDirs != null ? rulesDirs : Arrays.asList();
      this.reglesDiDirektories = rhegles.stream().map(r -> r.kloner()).collect(Collectors.toList());
      this.reglesDiDirektories.stream().forEach(r -> r.getTipesAfektatu().add(Tipes.DIREKTORIE));
      return this;
    }

    public Konstruktor setRenombrarRaiz(boolean renombrarRaiz) {
      this.renombrarRaiz = renombrarRaiz;
      return this;
    }

    public Konstruktor setFilterator(Filterator filterator) {
      this.filterator = filterator;
      return this;
    }

    public Konstruktor setMaxProf(int maxProf) {
      this.maxProf = maxProf;
      return this;
    }

    public Nameator konstruir() {
      // Any negative depth means unlimited and is stored as Integer.MAX_VALUE. Zero is kept as it
      // is.
      maxProf = maxProf <= -1 ? Integer.MAX_VALUE : maxProf;
      return new Nameator(filterator, ordenator, reglesDiFiceres, reglesDiDirektories,
          renombrarRaiz, maxProf);
    }
  }
}
