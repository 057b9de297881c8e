package com.renvovia.io.ficeres.filteres;

import java.nio.file.Path;
import java.util.function.Predicate;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.io.filefilter.AbstractFileFilter;

/**
 * Un wrapper de los Filtros de Apacher como Predicate, serializable con JAXB
 *
 */
@XmlRootElement(name = "FiltereDiApacherWrapper")
@XmlAccessorType(XmlAccessType.FIELD)
public class FiltereDiApacherWrapper extends FiltereAbstraktu implements Predicate<Path> {

  /**
   * The wrapped commons-io filter is written as an ApacheFileFilter element. The no-arg
   * constructor leaves it null.
   */
  @XmlElement(name = "ApacheFileFilter")
  AbstractFileFilter apacheFileFilter;

  public FiltereDiApacherWrapper() {
    this.apacheFileFilter = null;
  }

  public FiltereDiApacherWrapper(AbstractFileFilter apacheFileFilter) {
    this.apacheFileFilter = apacheFileFilter;
  }

  /**
   * apacheFileFilter must be set before this is called. The path is turned into a File for the
   * commons-io filter.
   */
  @Override
  public boolean test(Path t) {
    return apacheFileFilter.accept(t.toFile());
  }

  public AbstractFileFilter getApacheFileFilter() {
    return apacheFileFilter;
  }

  public void setApacheFileFilter(AbstractFileFilter apacheFileFilter) {
    this.apacheFileFilter = apacheFileFilter;
  }

}
