package org.teltavo.util.classloader;

/**
 * Representa una excepción generada por la clase de utilidades de Class Loader.
 */
public class ClassLoaderUtilException extends Exception {

  /**
   * This value is fixed so that serialized instances stay compatible when the class is recompiled.
   */
  private static  final long serialVersionUID = -823193409517830048L;
  
  /**
  * Crea una nueva <code>ClassLoaderUtilException</code> con una razon.
  * @param razon <code>Throwable</code> La razón de la excepcion.
  */
  public ClassLoaderUtilException(Throwable razon) {
    // When razon is not null, the message becomes razon.toString().
    super(razon);
  }

  /**
  * Crea una nueva <code>ClassLoaderUtilException</code> con un mensaje y una razón.
  * @param mensaje <code>String</code> el mensaje de error.
  * @param razon <code>Throwable</code> la razón de la excepcion.
  * **/
  public ClassLoaderUtilException(String mensaje, Throwable razon) {
    super(mensaje, razon);
  }

  /**
  * Crea una nueva <code>ClassLoaderUtilException</code> con un mensaje. 
  * @param mensaje <code>String</code> el mensaje de error.
  */
  public ClassLoaderUtilException(String mensaje) {
    super(mensaje);
  }

 /**
  * Crea una nueva <code>ClassLoaderUtilException</code> sin información.
  */
  public ClassLoaderUtilException() {
  }
}
