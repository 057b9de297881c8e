package com.renvovia.io.ficeres.filteres;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Predicate;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.io.FilenameUtils;

@XmlRootElement(name = "FiltereDiExtension")
@XmlAccessorType(XmlAccessType.FIELD)
public class FiltereDiExtension extends FiltereAbstraktu implements Predicate<Path> {

  @XmlElementWrapper(name = "Extensiones")
  @XmlElement(name = "Extension")
  private List<String> extensions;

  /**
   * When true, the match result is inverted, so the list acts as a list of extensions to exclude.
   */
  @XmlElement(name = "Rheyektu")
  private boolean rheyektu;

  public FiltereDiExtension() {
    this.rheyektu = false;
    this.extensions = null;
  }

  public FiltereDiExtension(List<String> extensions, boolean rheyektu) {
    this.rheyektu = rheyektu;
    this.extensions = extensions;
  }

  /**
   * The extension is the text after the last dot and is compared ignoring case. For example,
   * "b.TXT" gives "TXT", which matches "txt". A null list matches nothing, so with rheyektu set
   * every path passes.
   */
  @Override
  public boolean test(Path p) {
    String extension = FilenameUtils.getExtension(p.toAbsolutePath().toString());
    return (extensions != null && extensions.stream().anyMatch(extension::equalsIgnoreCase)) ^ rheyektu;
  }

  public List<String> getExtensions() {
    return extensions;
  }

  public void setExtensions(List<String> extensions) {
    this.extensions = extensions;
  }

  public boolean isRheyektu() {
    return rheyektu;
  }

  public void setRheyektu(boolean rheyektu) {
    this.rheyektu = rheyektu;
  }

}
