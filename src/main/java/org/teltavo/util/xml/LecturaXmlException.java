/*
 * Checked exception that UtilidadXMLJAXB throws when unmarshalling fails, keeping the underlying
 * parsing or JAXB error as its cause.
 */
package org.teltavo.util.xml;

public class LecturaXmlException extends Exception {

    public LecturaXmlException(Throwable cause) {
        super(cause);
    }

    public LecturaXmlException(String message, Throwable cause) {
        super(message, cause);
    }

    public LecturaXmlException(String message) {
        super(message);
    }

    public LecturaXmlException() {
    }

}
