/*
 * Starts the first OSGi FrameworkFactory that ServiceLoader finds, with a temporary storage
 * folder. It installs the two bundle jars named by the "bundles" system property, checks that each
 * reaches ACTIVE on start and RESOLVED on stop, and then calls a static method of the first bundle
 * by reflection. The framework is stopped in finally, so a failed assertion still shuts it down.
 */
package com.renvovia;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.Map;
import java.util.ServiceLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * The two bundle jars that the build makes install, resolve, start and stop in Equinox.
 */
class BundlesIT {

    @Test
    void bundlesInizierEtDetener(@TempDir Path storage) throws Exception {
        // next() throws NoSuchElementException if no FrameworkFactory is on the test classpath.
        Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next()
                .newFramework(Map.of(Constants.FRAMEWORK_STORAGE, storage.toString()));
        framework.start();
        try {
            // The order matters: bundle id 0 is the system bundle and ids follow install order, so
            // getBundle(1) further down is matematikes.
            for (String classifier : new String[]{"matematikes", "renamezion"}) {
                Bundle b = framework.getBundleContext().installBundle(
                        Path.of(System.getProperty("bundles") + "-" + classifier + ".jar").toUri().toString());
                b.start();
                assertEquals(Bundle.ACTIVE, b.getState(), classifier);
                b.stop();
                assertEquals(Bundle.RESOLVED, b.getState(), classifier);
            }
            // Bundle 1, matematikes, counts a boxed Integer given to its Number form digit by digit.
            assertEquals(5, framework.getBundleContext().getBundle(1).loadClass("com.renvovia.matematikes.Matematikes")
                    .getMethod("getNumOfDigits", Number.class).invoke(null, 12345));
        } finally {
            framework.stop();
            // Waits at most 10000 ms for the framework to stop.
            framework.waitForStop(10000);
        }
    }
}
