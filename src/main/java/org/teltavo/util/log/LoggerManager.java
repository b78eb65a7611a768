package org.teltavo.util.log;

import java.io.InputStream;
import java.util.logging.ConsoleHandler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import org.teltavo.util.classloader.ClassLoaderUtil;
import org.teltavo.util.recursos.CerradorRecursos;

/**
 * Sistema de log estándar de Java.
 * 
 */
public abstract class LoggerManager {

	/** El logger de la plataforma. */
	private static Logger logger = null;

	static {
		// This runs once, when the class is first used, and every method shares this single named
		// logger.
		logger = Logger.getLogger("org.teltavo.logger");		
		logger.addHandler(new ConsoleHandler());
		LogManager logmgr = LogManager.getLogManager();
		logmgr.addLogger(logger);
		String strMensaje = "No hay archivo de configuraci\u00f3n para el mecanismo de log.";
		InputStream in = null;
		try {			
			// logging.properties is looked up at the classpath root through the context loader.
			in = ClassLoaderUtil.getClassLoader().getResourceAsStream("logging.properties");
			
			if (in != null) {
				// readConfiguration resets and replaces the global java.util.logging configuration
				// for the whole JVM, not just this logger.
				logmgr.readConfiguration(in);
			} else {
				logger.log(Level.WARNING, strMensaje);
				// Without a configuration file, only WARNING and SEVERE messages pass.
				logger.setLevel(Level.WARNING);
			}
		} catch (Exception e) {
			// Any failure while reading the file falls back to the same WARNING level, and the
			// cause is logged.
			logger.log(Level.WARNING, strMensaje, e);
			logger.setLevel(Level.WARNING);
		} finally {
			CerradorRecursos.cerrarRecurso(in);
		}
	}

	/**
	 * Constructor privado.
	 */
	private LoggerManager() {
	}

	/**
	 * Obtiene la instancia del objeto <code>Logger</code>.
	 * 
	 * @return <code>Logger</code>Logger de la plataforma.
	 */
	public static Logger getLogger() {
		return logger;
	}

	/**
	 * Define el nivel de log a usar.
	 * 
	 * @param level
	 *            <code>Level</code>Nivel de log a usar.
	 */
	public static void setLevel(Level level) {
		logger.setLevel(level);
	}

	/**
	 * Imprime un mensaje de tipo INFO.
	 * 
	 * @param message
	 *            <code>String</code>EL mensaje del log.
	 * @param ex
	 *            <code>java.lang.Throwable</code>La excepcion a imprimir.
	 */
	public static void doLogInfo(String message, Throwable ex) {
		logger.log(Level.INFO, message, ex);
	}

	/**
	 * Imprime un mensaje de tipo INFO.
	 * 
	 * @param message
	 *            <code>String</code>EL mensaje del log.
	 */
	public static void doLogInfo(String message) {
		logger.info(message);
	}

	/**
	 * Imprime un mensaje de tipo ERROR.
	 * 
	 * @param message
	 *            <code>String</code>EL mensaje del log.
	 * @param ex
	 *            <code>java.lang.Throwable</code>La excepcion a imprimir.
	 */
	public static void doLogError(String message, Throwable ex) {
		// Error maps to SEVERE.
		logger.log(Level.SEVERE, message, ex);
	}

	/**
	 * Imprime un mensaje de tipo ERROR.
	 * 
	 * @param message
	 *            <code>String</code>EL mensaje del log.
	 */
	public static void doLogError(String message) {
		logger.severe(message);
	}

	/**
	 * Imprime un mensaje de tipo WARNING (aviso).
	 * 
	 * @param message
	 *            <code>String</code>EL mensaje del log.
	 * @param ex
	 *            <code>java.lang.Throwable</code>La excepcion a imprimir.
	 */
	public static void doLogWarning(String message, Throwable ex) {
		logger.log(Level.WARNING, message, ex);
	}

	/**
	 * Imprime un mensaje de tipo WARNING (aviso).
	 * 
	 * @param message
	 *            <code>String</code>EL mensaje del log.
	 */
	public static void doLogWarning(String message) {
		logger.warning(message);
	}

	/**
	 * Imprime un mensaje de tipo DEBUG.
	 * 
	 * @param message
	 *            <code>String</code>EL mensaje del log.
	 * @param ex
	 *            <code>java.lang.Throwable</code>La excepcion a imprimir.
	 */
	public static void doLogDebug(String message, Throwable ex) {
		// Debug maps to FINER. ConsoleHandler defaults to INFO, so these messages appear only if
		// both the logger level and the handler level are lowered in the configuration.
		logger.log(Level.FINER, message, ex);
	}

	/**
	 * Imprime un mensaje de tipo DEBUG.
	 * 
	 * @param message
	 *            <code>String</code>EL mensaje del log.
	 */
	public static void doLogDebug(String message) {
		logger.log(Level.FINER, message);
	}
}
