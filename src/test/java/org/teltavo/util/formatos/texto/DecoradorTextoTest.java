/*
 * Checks message-pattern filling and the explicit null checks on the pattern and on the argument
 * array.
 */
package org.teltavo.util.formatos.texto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class DecoradorTextoTest {

	@Test
	public void darFormatoTexto() {
		// A doubled apostrophe produces a single one, and each {n} takes the n-th argument.
		assertEquals("it's Ana, 3", DecoradorTexto.darFormatoTexto("it''s {0}, {1}", "Ana", 3));
	}

	@Test
	public void darFormatoTextoRechazaNulos() {
		try {
			DecoradorTexto.darFormatoTexto(null, "x");
			fail();
		} catch (NullPointerException ex) {
			assertEquals("El patron del texto no puede ser nulo.", ex.getMessage());
		}
		try {
			// The cast passes null as the whole varargs array rather than as one null element.
			DecoradorTexto.darFormatoTexto("{0}", (Object[]) null);
			fail();
		} catch (NullPointerException ex) {
			assertEquals("Los valores para aplicar al patron del mensaje no puede ser nulo.", ex.getMessage());
		}
	}
}
