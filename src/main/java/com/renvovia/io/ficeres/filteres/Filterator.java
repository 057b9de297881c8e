/*
 * Decides whether a path passes by picking the directory or the file predicate list with
 * Files.isDirectory and requiring every predicate in that list to accept it. JAXB writes each list
 * under its wrapper element, with each predicate as an element read back through the classes named
 * in XmlSeeAlso. Both constructors go through the setters, which replace a null or empty list with
 * a one-element accept-all default.
 */
package com.renvovia.io.ficeres.filteres;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSeeAlso;

@XmlRootElement(name = "Filterator")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlSeeAlso({FiltereDiApacheWrapper.class, FiltereDiExtension.class})
public class Filterator {

  @XmlElementWrapper(name = "FilteresDiDirektories")
  @XmlAnyElement(lax = true)
  private List<Predicate<Path>> dirFilter;

  @XmlElementWrapper(name = "FilteresDiFiceres")
  @XmlAnyElement(lax = true)
  private List<Predicate<Path>> fileFilter;

  public Filterator() {
    setDirFilter(null);
    setFileFilter(null);
  }

  public Filterator(List<Predicate<Path>> dirFilter, List<Predicate<Path>> fileFilter) {
    setDirFilter(dirFilter);
    setFileFilter(fileFilter);
  }

  public boolean filter(Path p) {
    // A path that does not exist is tested against the file list, because Files.isDirectory
    // returns false for it.
    List<Predicate<Path>> listeDiFilter = Files.isDirectory(p) ? dirFilter : fileFilter;
    return (listeDiFilter == null || listeDiFilter.isEmpty())
        || listeDiFilter.stream().allMatch(f -> f.test(p));
  }

  public List<Predicate<Path>> getDirFilter() {
    return dirFilter;
  }

  public List<Predicate<Path>> getFileFilter() {
    return fileFilter;
  }

  public void setDirFilter(List<Predicate<Path>> dirFilter) {
    // A null or empty list is replaced by a single accept-all predicate, an extension filter that
    // rejects no extension, which JAXB can write. After a setter call the field is never null or
    // empty.
    if (dirFilter != null && !dirFilter.isEmpty()) this.dirFilter = dirFilter;
    else {
      this.dirFilter = new ArrayList<>();
      this.dirFilter.add(new FiltereDiExtension(null, true));
    }
  }

  // Like the directory setter, a non-empty list is kept as the same object, so the caller's later
  // changes to that list change the filtering.
  public void setFileFilter(List<Predicate<Path>> fileFilter) {
    if (fileFilter != null && !fileFilter.isEmpty()) this.fileFilter = fileFilter;
    else {
      this.fileFilter = new ArrayList<>();
      this.fileFilter.add(new FiltereDiExtension(null, true));
    }
  }

}
