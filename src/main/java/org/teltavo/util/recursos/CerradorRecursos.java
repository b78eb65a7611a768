/*
 * Closes any Closeable quietly: a null argument is skipped, and any exception from close is
 * swallowed.
 */
package org.teltavo.util.recursos;

import java.io.Closeable;

public class CerradorRecursos {

    public static void cerrarRecurso(Closeable recurso){
        if(recurso!=null){
            try{
                recurso.close();
            }
            catch(Exception ex){
                //NO HAYQUE HACER NADA
            }
        }
    }
}
