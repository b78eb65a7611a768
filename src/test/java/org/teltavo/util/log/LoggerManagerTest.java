/*
 * Checks java.util.logging levels as set through LoggerManager. Without logging.properties the
 * level is WARNING. With such a file at the root of the thread context loader, the level comes
 * from the file. NAME_ASCENDING runs the default-level test first, and each test puts the level
 * back to WARNING at the end.
 */
package org.teltavo.util.log;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * El classpath de las pruebas no tiene logging.properties; el caso con archivo carga la clase de
 * nuevo con un cargador de hilo que si lo tiene.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LoggerManagerTest {

	@Test
	public void nivelesSinArchivoDeConfiguracion() {
		final List<String> registros = new ArrayList<String>();
		// This handler records level and message of every record reaching the logger, so filtering
		// and level mapping can be checked in one string.
		Handler captura = new Handler() {
			public void publish(LogRecord registro) {
				registros.add(registro.getLevel() + " " + registro.getMessage());
			}
			public void flush() {
			}
			public void close() {
			}
		};
		Logger logger = LoggerManager.getLogger();
		// The default level WARNING holds because the test classpath has no logging.properties.
		assertEquals(Level.WARNING, logger.getLevel());
		logger.addHandler(captura);
		try {
			LoggerManager.doLogInfo("info");
			LoggerManager.doLogWarning("aviso");
			LoggerManager.doLogError("error", new IllegalStateException());
			LoggerManager.setLevel(Level.ALL);
			LoggerManager.doLogDebug("depurar");
			LoggerManager.doLogInfo("info", null);
		} finally {
			logger.removeHandler(captura);
			LoggerManager.setLevel(Level.WARNING);
		}
		// The first info call is dropped at WARNING. The error is published as SEVERE and debug as
		// FINER once the level is ALL. An info call with a null throwable is still logged.
		assertEquals("[WARNING aviso, SEVERE error, FINER depurar, INFO info]", registros.toString());
	}

	@Test
	public void porArchivoLoggingPropertiesEnLaRaiz() throws Exception {
		File carpeta = Files.createTempDirectory("logging").toFile();
		File archivo = new File(carpeta, "logging.properties");
		archivo.deleteOnExit();
		carpeta.deleteOnExit();
		Files.write(archivo.toPath(), "org.teltavo.logger.level=FINE\n".getBytes());

		URL clases = LoggerManager.class.getProtectionDomain().getCodeSource().getLocation();
		ClassLoader original = Thread.currentThread().getContextClassLoader();
		// The thread context loader sees only the temp folder, with a null parent, so the only
		// logging.properties it finds is the one just written.
		Thread.currentThread().setContextClassLoader(new URLClassLoader(new URL[] {carpeta.toURI().toURL()}, null));
		try {
			// A new loader over the compiled classes with a null parent loads a separate copy of
			// LoggerManager, whose static initialisation then reads the file. Its getLogger must
			// be called by reflection, since that class differs from the one imported here.
			Class<?> clase = Class.forName(LoggerManager.class.getName(), true, new URLClassLoader(new URL[] {clases}, null));
			Logger logger = (Logger) clase.getMethod("getLogger").invoke(null);
			assertEquals(Level.FINE, logger.getLevel());
		} finally {
			Thread.currentThread().setContextClassLoader(original);
			// The level is reset to WARNING so the default-level test still sees that value.
			LoggerManager.setLevel(Level.WARNING);
		}
	}
}
