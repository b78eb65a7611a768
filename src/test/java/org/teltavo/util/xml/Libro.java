package org.teltavo.util.xml;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Datos de un llamador para las pruebas de UtilidadXMLJAXB (listado en jaxb.index).
 */
@XmlRootElement(name = "libro")
public class Libro {

    public String titulo;

}
