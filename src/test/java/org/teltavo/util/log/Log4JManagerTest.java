/*
 * Tests log configuration loaded from a classpath resource and from a file path, and the level
 * filter. It captures root-logger output with a writer appender added after loading. Each logged
 * message starts on a new line with the level, the calling method, the caller's class file and
 * line number, and then the text.
 */
package org.teltavo.util.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

public class Log4JManagerTest {

	/** Lo que se registra despues de cargar la configuracion. */
	private StringWriter capturarSalida() {
		StringWriter salida = new StringWriter();
		// The %p|%m%n layout prints level, a bar and the message, which makes the captured text
		// easy to compare exactly.
		Logger.getRootLogger().addAppender(new WriterAppender(new PatternLayout("%p|%m%n"), salida));
		return salida;
	}

	@Test
	public void configuracionDesdeRecursoYDatosDelLlamador() {
		// A path starting with / is resolved on the test classpath; the second test passes an
		// absolute file path with loadConfig(false).
		Log4JManager.setConfigFile("/log4j-prueba.properties");
		Log4JManager.loadConfig(true);
		StringWriter salida = capturarSalida();

		Log4JManager.info("no sale");
		// The line number is taken one line above the warning call and incremented, so it matches
		// the caller line that the manager puts in the message.
		int linea = new Throwable().getStackTrace()[0].getLineNumber() + 1;
		Log4JManager.warning("aviso");

		// The test configuration sets the root level to WARN, which is why the info call above
		// leaves no output.
		assertEquals(Level.WARN, Logger.getRootLogger().getLevel());
		assertEquals("WARN|\n WARN: ( Metodo: configuracionDesdeRecursoYDatosDelLlamador) "
				+ "org.teltavo.util.log.Log4JManagerTest.java :" + linea + "\naviso\n", salida.toString());
	}

	@Test
	public void configuracionDesdeArchivoYNivel() throws Exception {
		File archivo = File.createTempFile("log4j", ".properties");
		archivo.deleteOnExit();
		Files.write(archivo.toPath(), "log4j.rootLogger=DEBUG\n".getBytes());
		Log4JManager.setConfigFile(archivo.getAbsolutePath());
		Log4JManager.loadConfig(false);
		StringWriter salida = capturarSalida();

		Log4JManager.debug("depurar", new IllegalStateException("causa"));
		// After raising the level to ERROR, the info and warning calls are dropped even though
		// they carry a throwable.
		Log4JManager.setLevel(Level.ERROR);
		Log4JManager.info("info", new IllegalStateException());
		Log4JManager.warning("aviso", new IllegalStateException());
		Log4JManager.error("error");

		String texto = salida.toString();
		assertTrue(texto, texto.startsWith("DEBUG|\n DEBUG: ( Metodo: configuracionDesdeArchivoYNivel)"));
		// A throwable passed with the message is printed after it, starting with its class and
		// message.
		assertTrue(texto, texto.contains("depurar\njava.lang.IllegalStateException: causa"));
		assertFalse(texto, texto.contains("info") || texto.contains("aviso"));
		assertTrue(texto, texto.contains("ERROR|\n ERROR: ( Metodo: configuracionDesdeArchivoYNivel)"));
	}
}
