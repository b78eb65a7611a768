/*
 * Checked exception that UtilidadXMLJAXB throws when marshalling fails, keeping the underlying
 * JAXB or stream error as its cause.
 */
package org.teltavo.util.xml;

public class EscrituraXmlException extends Exception {

    public EscrituraXmlException(Throwable cause) {
        super(cause);
    }

    public EscrituraXmlException(String message, Throwable cause) {
        super(message, cause);
    }

    public EscrituraXmlException(String message) {
        super(message);
    }

    public EscrituraXmlException() {
    }

}
