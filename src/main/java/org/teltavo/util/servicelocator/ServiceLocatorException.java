package org.teltavo.util.servicelocator;

/**
 * Representa una excepción generada por el localizador de servicios.
 */
public class ServiceLocatorException extends Exception {

  /**
   * Valor fijo para que las instancias serializadas sigan siendo compatibles al recompilar la clase.
   */
  private static final long serialVersionUID = 4164437512370853121L;

  /**
  * Crea una nueva <code>ServiceLocatorException</code> con un mensaje.
  * @param mensaje <code>String</code> el mensaje de error.
  */
  public ServiceLocatorException(String mensaje) {
    super(mensaje);
  }
}
