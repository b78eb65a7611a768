package org.teltavo.util.log;

import java.net.URL;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Sistema de log utilizando Log4j.
 * 
 */
public class Log4JManager {

	/** El archivo de configuracion de log4j. */
	private static String configFile;

	/**
	 * Carga el archivo de configuracion de log4j.
	 * 
	 * @param useUrl
	 *            booleano que indica si debe usar o no el sistema de urls.
	 */
	public static void loadConfig(boolean useUrl) {
		// setConfigFile must be called first. With useUrl, the name is looked up as a classpath
		// resource relative to this class (a leading "/" means the root); otherwise it is read as
		// a file path.
		URL url = Log4JManager.class.getResource(configFile);
		if (useUrl) {
			PropertyConfigurator.configure(url);
		} else {
			PropertyConfigurator.configure(configFile);
		}
	}

	/**
	 * Define el nivel de log.
	 * 
	 * @param level
	 *            <code>Level</code> Nivel de log a usar.
	 */
	public static void setLevel(Level level) {
		// This changes the root level, which affects every logger that inherits it and not only
		// messages sent through this class.
		Logger.getRootLogger().setLevel(level);
	}

	/**
	 * Imprime un mensaje de tipo INFO.
	 * 
	 * @param message
	 *            <code>java.lang.Object</code> El mensaje del log.
	 * @param ex
	 *            <code>java.lang.Throwable</code> La excepcion a imprimir.
	 */
	public static void info(Object message, Throwable ex) {
		// The level is checked against the root level before the prefix is built, so disabled
		// levels skip the cost of capturing a stack trace. Messages below the root level are
		// dropped.
		if (Level.INFO.isGreaterOrEqual(Logger.getRootLogger().getLevel())) {
			Logger.getRootLogger().info(
					obtenerLineStack(Level.INFO) + message, ex);
		}
	}

	/**
	 * Imprime un mensaje de tipo INFO.
	 * 
	 * @param message
	 *            <code>java.lang.Object</code> El mensaje del log.
	 */
	public static void info(Object message) {
		if (Level.INFO.isGreaterOrEqual(Logger.getRootLogger().getLevel())) {
			Logger.getRootLogger().info(
					obtenerLineStack(Level.INFO) + message);
		}
	}

	/**
	 * Imprime un mensaje de tipo ERROR.
	 * 
	 * @param message
	 *            <code>java.lang.Object</code> El mensaje del log.
	 * @param ex
	 *            <code>java.lang.Throwable</code> La excepcion a imprimir.
	 */
	public static void error(Object message, Throwable ex) {
		if (Level.ERROR.isGreaterOrEqual(Logger.getRootLogger().getLevel())) {
			Logger.getRootLogger().error(
					obtenerLineStack(Level.ERROR) + message, ex);
		}
	}

	/**
	 * Imprime un mensaje de tipo ERROR.
	 * 
	 * @param message
	 *            <code>java.lang.Object</code> El mensaje del log.
	 */
	public static void error(Object message) {
		System.out.println(Level.ERROR.isGreaterOrEqual(Logger.getRootLogger()
				.getLevel()));
		if (Level.ERROR.isGreaterOrEqual(Logger.getRootLogger().getLevel())) {
			Logger.getRootLogger().error(
					obtenerLineStack(Level.ERROR) + message);
		}
	}

	/**
	 * Imprime un mensaje de tipo WARNING (aviso).
	 * 
	 * @param message
	 *            <code>java.lang.Object</code> El mensaje del log.
	 * @param ex
	 *            <code>java.lang.Throwable</code> La excepcion a imprimir.
	 */
	public static void warning(Object message, Throwable ex) {
		if (Level.WARN.isGreaterOrEqual(Logger.getRootLogger().getLevel())) {
			Logger.getRootLogger().warn(
					obtenerLineStack(Level.WARN) + message, ex);
		}
	}

	/**
	 * Imprime un mensaje de tipo WARNING (aviso).
	 * 
	 * @param message
	 *            <code>java.lang.Object</code> El mensaje del log.
	 */
	public static void warning(Object message) {
		System.out.println(Level.ERROR.isGreaterOrEqual(Logger.getRootLogger()
				.getLevel()));
		if (Level.WARN.isGreaterOrEqual(Logger.getRootLogger().getLevel())) {
			Logger.getRootLogger().warn(
					obtenerLineStack(Level.WARN) + message);
		}
	}

	/**
	 * Imprime un mensaje de tipo DEBUG.
	 * 
	 * @param message
	 *            <code>java.lang.Object</code> El mensaje del log.
	 * @param ex
	 *            <code>java.lang.Throwable</code> La excepcion a imprimir.
	 */
	public static void debug(Object message, Throwable ex) {
		if (Level.DEBUG.isGreaterOrEqual(Logger.getRootLogger().getLevel())) {
			Logger.getRootLogger().debug(
					obtenerLineStack(Level.DEBUG) + message, ex);
		}
	}

	/**
	 * Imprime un mensaje de tipo DEBUG.
	 * 
	 * @param message
	 *            <code>java.lang.Object</code> El mensaje del log.
	 */
	public static void debug(Object message) {
		System.out.println(Level.ERROR.isGreaterOrEqual(Logger.getRootLogger()
				.getLevel()));
		if (Level.DEBUG.isGreaterOrEqual(Logger.getRootLogger().getLevel())) {
			Logger.getRootLogger().debug(
					obtenerLineStack(Level.DEBUG) + message);
		}
	}

	/**
	 * Obtiene el archivo de configuracion de log4j.
	 * 
	 * @return <code>String</code>La ruta del archivo de configuracion.
	 */
	public static String getConfigFile() {
		return configFile;
	}

	/**
	 * Define el archivo de configuracion de log4j.
	 * 
	 * @param configFile
	 *            <code>String</code>La ruta del archivo de configuracion.
	 */
	public static void setConfigFile(String configFile) {
		Log4JManager.configFile = configFile;
	}

	/**
	 * Depth 2 assumes the chain caller, public log method, then this method. Calling it through
	 * another helper would report the wrong frame.
	 */
	private static String obtenerLineStack(Level nivel) {
		String ejecucion = "";
		StackTraceElement[] stack = (new Throwable()).getStackTrace();
		// Some JVMs may omit frames, and in that case the prefix is empty.
		if (stack != null && stack.length > 2) {
			StackTraceElement elemento = stack[2];
			// For example, the output is "\n INFO: ( Metodo: guardar) pkg.Servicio.java :42\n".
			// getClassName is fully qualified, so the package stays in the name.
			ejecucion = "\n " + nivel.toString() + ": ( Metodo: "
					+ elemento.getMethodName() + ") "
					+ elemento.getClassName() + ".java :"
					+ elemento.getLineNumber() + "\n";
		}
		return ejecucion;
	}

}
