package org.teltavo.util.classloader;

/**
 * Proporciona una serie de utilidades para trabajar con clases.
 */
public class ClassLoaderUtil {

  /**
  * Obtiene el ClassLoader del Thread.
  * @return <code>ClassLoader</code>El ClassLoader del Thread.
  */
  public static ClassLoader getClassLoader() {
    // The thread's context loader is used so that classes and resources deployed with the
    // application are found inside a container, not only those visible to this library's own
    // loader.
    return(Thread.currentThread().getContextClassLoader());
  }

  /**
  * Obtiene una clase de Java.
  * @param classname <code>String</code>Nombre cualificado de la clase que se desea obtener.
  * @return <code>Class</code>La clase solicitada.
  * @exception ClassLoaderUtilException Error obteniendo la clase solicitada.
  */
  public static Class getClass(String classname) throws ClassLoaderUtilException {
    try {
      // Only ClassNotFoundException is wrapped, and the original exception is kept as the cause.
      return(getClassLoader().loadClass(classname));
    } catch(ClassNotFoundException ex) {
      throw new ClassLoaderUtilException("An error happened when the ClassLoaderUtil.getClass method was invoked. The class " 
                                         + classname + " was not found:" + ex.getMessage(), ex);
    }
  }

  /**
  * Obtiene la ruta completa de un directorio o archivo. Funciona tanto si se ejecuta como una aplicación stand alone o en un servidor de aplicaciones J2EE.
  * @param nombre <code>String</code>Variable de entrada.
  * @return <code>String</code>la ruta completa del directorio o archivo.
  */
  public static String getPathResource(String nombre) {
    String strURL;
    // The context loader is tried first. The fallback resolves a name without a leading "/"
    // relative to this class's package. The method returns null when neither finds the name, and
    // URL.getPath keeps escapes such as %20.
    if (getClassLoader().getResource(nombre) != null) {
      strURL = getClassLoader().getResource(nombre).getPath();
    } else if (ClassLoaderUtil.class.getResource(nombre) != null) {
            strURL = ClassLoaderUtil.class.getResource(nombre).getPath();
    } else {
      strURL = null;
    }
    return strURL;
  }
}
