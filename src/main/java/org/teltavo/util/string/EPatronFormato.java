package org.teltavo.util.string;

/**
 * Patrones de formato usados por los decoradores de la libreria.
 */
public enum EPatronFormato {

	/** Patron basico de fecha. */
	FECHA_BASICO("dd/MM/yyyy"),

	/** Patron basico de fecha con la hora. */
	FECHA_BASICO_COMPLETO("dd/MM/yyyy HH:mm:ss");

	/** El valor del patron. */
	private final String valor;

	private EPatronFormato(String valor) {
		this.valor = valor;
	}

	/**
	 * Obtiene el valor del patron.
	 * @return <code>String</code> El patron de formato.
	 */
	public String getValor() {
		return valor;
	}
}
