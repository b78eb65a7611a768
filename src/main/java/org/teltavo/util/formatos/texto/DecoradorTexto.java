/*
 * Fills MessageFormat placeholders with the given values, so darFormatoTexto("Hola {0}", "mundo")
 * yields "Hola mundo"; a null pattern or a null values array throws NullPointerException before
 * formatting.
 */
package org.teltavo.util.formatos.texto;

import java.text.MessageFormat;

public  abstract class DecoradorTexto {

	private DecoradorTexto(){
		
	}
	
	public static String darFormatoTexto ( String patron, Object... valores ) {
        if ( patron == null ) {
            throw new NullPointerException( "El patron del texto no puede ser nulo." );
        }
        if ( valores == null ) {
            throw new NullPointerException( "Los valores para aplicar al patron del mensaje no puede ser nulo." );
        }
        
       return MessageFormat.format(patron, valores);
       
    }
}
