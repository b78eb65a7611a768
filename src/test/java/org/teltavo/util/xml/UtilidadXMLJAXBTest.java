/*
 * Tests XML reading and writing through JAXB with a context built from a package name. It covers
 * the round trip of a simple element and the use of a replacement root name. Every reading failure
 * must come out as LecturaXmlException, including a document that declares an external entity.
 * Every writing failure must come out as EscrituraXmlException.
 */
package org.teltavo.util.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import javax.xml.namespace.QName;

import org.junit.Test;

public class UtilidadXMLJAXBTest {

    /**
     * JAXB resolves the context from this package, where jaxb.index lists Libro.
     */
    private static final String PAQUETE = "org.teltavo.util.xml";

    @Test
    public void unmarshallerXml() throws Exception {
        Libro libro = (Libro) UtilidadXMLJAXB.unmarshallerXml(PAQUETE, "<libro><titulo>Cien a\u00f1os</titulo></libro>");
        assertEquals("Cien a\u00f1os", libro.titulo);
    }

    @Test
    public void unmarshallerXmlNoLeeEntidadesExternasYEnvuelveLosErrores() throws Exception {
        File secreto = File.createTempFile("secreto", ".txt");
        secreto.deleteOnExit();
        Files.write(secreto.toPath(), "SECRETO".getBytes());
        // The DOCTYPE declares an entity pointing to a temp file. Since every case must throw, a
        // result containing the file's text would fail the test.
        String xml = "<?xml version=\"1.0\"?><!DOCTYPE libro [<!ENTITY xxe SYSTEM \"" + secreto.toURI()
                + "\">]><libro><titulo>&xxe;</titulo></libro>";
        // The cases are an external entity, an unclosed element, a package without JAXB classes
        // and null input, and each must throw LecturaXmlException.
        for (String[] caso : new String[][] {{PAQUETE, xml}, {PAQUETE, "<libro>"}, {"org.teltavo.noexiste", "<libro/>"},
                {PAQUETE, null}}) {
            try {
                Object leido = UtilidadXMLJAXB.unmarshallerXml(caso[0], caso[1]);
                fail("Se leyo " + ((Libro) leido).titulo);
            } catch (LecturaXmlException esperada) {
            }
        }
    }

    @Test
    public void marshallerXml() throws Exception {
        Libro libro = new Libro();
        libro.titulo = "Cien a\u00f1os";
        // Only the end of the output is checked, so whatever precedes the root element does not
        // matter.
        assertTrue(UtilidadXMLJAXB.marshallerXml(PAQUETE, libro).endsWith("<libro><titulo>Cien a\u00f1os</titulo></libro>"));
        // The variant with a declared type and QName writes the object under the given element
        // name instead of libro.
        assertTrue(UtilidadXMLJAXB.marshallerXml(PAQUETE, libro, Libro.class, new QName("obra"))
                .endsWith("<obra><titulo>Cien a\u00f1os</titulo></obra>"));
    }

    @Test
    public void marshallerXmlEnvuelveLosErrores() {
        try {
            // A String has no root-element annotation, so writing it fails with the wrapping
            // exception.
            UtilidadXMLJAXB.marshallerXml(PAQUETE, "sin elemento raiz");
            fail();
        } catch (EscrituraXmlException esperada) {
        }
        try {
            // An Object that is not a Libro cannot be written as the declared type Libro, and that
            // error is wrapped too.
            UtilidadXMLJAXB.marshallerXml(PAQUETE, new Object(), Libro.class, new QName("obra"));
            fail();
        } catch (EscrituraXmlException esperada) {
        }
    }
}
