/*
 * OSGi bundle activator whose start and stop do nothing, so the bundle has no setup or teardown.
 */
package com.renvovia.io.renamezion;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

public class Activator implements BundleActivator {

  @Override
  public void start(BundleContext context) throws Exception {

  }

  @Override
  public void stop(BundleContext context) throws Exception {

  }

}
