/*
 * Empty common base class of the extension filter and the commons-io wrapper filter.
 */
package com.renvovia.io.ficeres.filteres;

public class FiltereAbstraktu {

}
