/*
 * Callback that fills a VariablesDiEntorne; accept there hands itself to it.
 */
package com.renvovia.io.sistemedificeres.renaming.variablesdientorne;

@FunctionalInterface
public interface IInizializatorDiEntorne {

    public void inizializerEntorne(VariablesDiEntorne entorne);
  
}
