/*
 * Converts between XML text and objects of JAXB classes named by a context path, in both
 * directions. Each call builds a fresh JAXBContext, works through an in-memory UTF-8 byte stream
 * and closes it in finally through CerradorRecursos. Any exception, checked or runtime, is
 * rethrown wrapped in LecturaXmlException or EscrituraXmlException.
 */
package org.teltavo.util.xml;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import org.teltavo.util.recursos.CerradorRecursos;

public class UtilidadXMLJAXB {

    /**
     * Parses infoXml into objects of the package's JAXB classes; a null infoXml fails at getBytes
     * and ends up wrapped in LecturaXmlException.
     */
    public static Object unmarshallerXml(String paquete, String infoXml) throws LecturaXmlException {
        Object resultado = null;
        ByteArrayInputStream stream = null;
        try {
            JAXBContext jc = JAXBContext.newInstance(paquete);
            Unmarshaller u = jc.createUnmarshaller();
            // Encodes as UTF-8, the encoding the parser assumes when the XML declares none.
            byte[] datos = infoXml.getBytes(StandardCharsets.UTF_8);
            stream = new ByteArrayInputStream(datos);
            // Lector sin DTD ni entidades externas
            XMLInputFactory xif = XMLInputFactory.newInstance();
            xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            XMLStreamReader lector = xif.createXMLStreamReader(stream);
            // Unmarshalling from the StAX reader, not the raw stream, keeps the DTD and entity
            // settings above in force.
            resultado = u.unmarshal(lector);
        } catch (Exception ex) {
            throw new LecturaXmlException(ex);
        } finally {
            CerradorRecursos.cerrarRecurso(stream);
        }

        return resultado;
    }

    public static String marshallerXml(String paquete, Object objXml) throws EscrituraXmlException {
        String resultado = null;
        ByteArrayOutputStream stream = null;
        try {
            JAXBContext jc = JAXBContext.newInstance(paquete);
            stream = new ByteArrayOutputStream();
            Marshaller m = jc.createMarshaller();

            m.marshal(objXml, stream);
            // Decodes as UTF-8, the marshaller's default encoding.
            resultado = new String(stream.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            throw new EscrituraXmlException(ex);
        } finally {
            CerradorRecursos.cerrarRecurso(stream);
        }

        return resultado;
    }

    /**
     * For objects without a root element of their own: the JAXBElement supplies the element name
     * nombreElemento and the declared type claseObjXml.
     */
    public static String marshallerXml(String paquete, Object objXml, Class claseObjXml, QName nombreElemento) throws EscrituraXmlException {
        String resultado = null;
        ByteArrayOutputStream stream = null;
        try {
            JAXBContext jc = JAXBContext.newInstance(paquete);
            stream = new ByteArrayOutputStream();
            Marshaller m = jc.createMarshaller();

            // Envuelve el objeto en un elemento con el nombre indicado
            m.marshal(new JAXBElement(nombreElemento, claseObjXml, objXml), stream);
            // Decoded as UTF-8 to match the bytes the marshaller wrote.
            resultado = new String(stream.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            throw new EscrituraXmlException(ex);
        } finally {
            CerradorRecursos.cerrarRecurso(stream);
        }

        return resultado;
    }

}
