package com.renvovia.io.ficeres.filteres;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.apache.commons.io.filefilter.AbstractFileFilter;
import org.apache.commons.io.filefilter.RegexFileFilter;

/**
 * Un wrapper de los Filtros de Apache como Predicate, serializable con JAXB. The XML element
 * keeps the name it was first written under.
 */
@XmlRootElement(name = "FiltereDiApacherWrapper")
@XmlAccessorType(XmlAccessType.FIELD)
public class FiltereDiApacheWrapper extends FiltereAbstraktu implements Predicate<Path> {

  /**
   * The wrapped commons-io filter is written as an ApacheFileFilter element, through Adaptator. The
   * no-arg constructor leaves it null.
   */
  @XmlElement(name = "ApacheFileFilter")
  @XmlJavaTypeAdapter(FiltereDiApacheWrapper.Adaptator.class)
  AbstractFileFilter apacheFileFilter;

  public FiltereDiApacheWrapper() {
    this.apacheFileFilter = null;
  }

  public FiltereDiApacheWrapper(AbstractFileFilter apacheFileFilter) {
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

  /**
   * JAXB can neither build the abstract commons-io type nor read a filter's state, so the wrapped
   * filter, a RegexFileFilter as the filter panel makes it, is written as its regular expression.
   */
  public static class Adaptator extends XmlAdapter<String, AbstractFileFilter> {

    @Override
    public AbstractFileFilter unmarshal(String regEx) {
      return new RegexFileFilter(regEx);
    }

    @Override
    public String marshal(AbstractFileFilter filtere) throws ReflectiveOperationException {
      // RegexFileFilter keeps its pattern in a private field with no getter.
      Field pattern = RegexFileFilter.class.getDeclaredField("pattern");
      pattern.setAccessible(true);
      return ((Pattern) pattern.get(filtere)).pattern();
    }
  }

}
