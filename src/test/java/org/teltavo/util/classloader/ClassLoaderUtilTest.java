/*
 * Checks that classes are loaded by name through the current thread's context class loader, with
 * failures wrapped in ClassLoaderUtilException. Also checks that resource paths are looked up
 * first by that loader and then by the utility's own class loader, with null when neither finds
 * the resource.
 */
package org.teltavo.util.classloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;

public class ClassLoaderUtilTest {

  @Test
  public void getClassCargaPorNombreConElCargadorDelHilo() throws Exception {
    assertEquals(ClassLoaderUtilTest.class, ClassLoaderUtil.getClass("org.teltavo.util.classloader.ClassLoaderUtilTest"));

    ClassLoader original = Thread.currentThread().getContextClassLoader();
    // A URLClassLoader with no URLs and a null parent only sees bootstrap classes, so the test
    // class cannot be found through it.
    Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[0], null));
    try {
      ClassLoaderUtil.getClass("org.teltavo.util.classloader.ClassLoaderUtilTest");
      fail("El cargador del hilo no ve la clase");
    } catch (ClassLoaderUtilException ex) {
      // The original ClassNotFoundException is kept as the cause of the wrapping exception.
      assertTrue(ex.getCause() instanceof ClassNotFoundException);
    } finally {
      // The original loader is restored so that later tests in the same thread resolve classes
      // normally.
      Thread.currentThread().setContextClassLoader(original);
    }
  }

  @Test
  public void getPathResourceBuscaEnElHiloLuegoEnLaClase() {
    assertTrue(ClassLoaderUtil.getPathResource("jndi.properties").endsWith("/jndi.properties"));
    // Sin "/" inicial, solo el cargador de la clase lo resuelve respecto a su paquete.
    assertTrue(ClassLoaderUtil.getPathResource("ClassLoaderUtil.class")
        .endsWith("/org/teltavo/util/classloader/ClassLoaderUtil.class"));
    // A resource that neither loader finds yields null instead of an exception.
    assertNull(ClassLoaderUtil.getPathResource("no-existe.txt"));
  }
}
