/*
 * Exercises formatting and parsing of dates in the basic and full patterns. It shows that the
 * basic pattern set in one thread does not change formatting in another, and it restores the full
 * pattern after changing it.
 */
package org.teltavo.util.formatos.fecha;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.text.ParseException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

public class DecoradorFechaTest {

	/**
	 * The month argument is zero-based, so this is 5 March 2027 at 14:07:09 local time.
	 */
	private final Date fecha = new GregorianCalendar(2027, 2, 5, 14, 7, 9).getTime();

	@Test
	public void formatoBasico() throws Exception {
		assertEquals("05/03/2027", DecoradorFecha.aplicarFormato(fecha));
		// Parsing the basic pattern yields midnight of that day, because the pattern carries no
		// time.
		assertEquals(new GregorianCalendar(2027, 2, 5).getTime(), DecoradorFecha.obtenerFechaDeFormatoBasico("05/03/2027"));
		try {
			// Text that does not match dd/MM/yyyy must raise ParseException.
			DecoradorFecha.obtenerFechaDeFormatoBasico("2027-03-05");
			fail();
		} catch (ParseException esperada) {
		}
	}

	@Test
	public void patronBasicoSoloParaElHiloQueLoAplica() throws Exception {
		AtomicReference<String> enOtroHilo = new AtomicReference<String>();
		Thread hilo = new Thread(() -> {
			// The pattern is changed only inside the new thread. The main thread still formats
			// with dd/MM/yyyy after the join, so the basic pattern is held per thread.
			DecoradorFecha.aplicarPatronBasico("yyyy-MM-dd");
			enOtroHilo.set(DecoradorFecha.aplicarFormato(fecha));
		});
		hilo.start();
		hilo.join();
		assertEquals("2027-03-05", enOtroHilo.get());
		assertEquals("05/03/2027", DecoradorFecha.aplicarFormato(fecha));
	}

	@Test
	public void formatoCompleto() throws Exception {
		assertEquals("05/03/2027 14:07:09", DecoradorFecha.aplicarFormatoCompleto(fecha));
		assertEquals(fecha, DecoradorFecha.obtenerFechaDeFormatoCompleto("05/03/2027 14:07:09"));
		// The changed full pattern is put back in finally so other tests running later in this
		// thread see the default.
		DecoradorFecha.aplicarPatronCompleto("yyyyMMddHHmmss");
		try {
			assertEquals("20270305140709", DecoradorFecha.aplicarFormatoCompleto(fecha));
		} finally {
			DecoradorFecha.aplicarPatronCompleto("dd/MM/yyyy HH:mm:ss");
		}
	}
}
