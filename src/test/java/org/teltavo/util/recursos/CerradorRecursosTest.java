/*
 * Checks that closing a resource runs its close method, accepts null and does not let an
 * IOException from close escape.
 */
package org.teltavo.util.recursos;

import static org.junit.Assert.assertTrue;

import java.io.Closeable;
import java.io.IOException;

import org.junit.Test;

public class CerradorRecursosTest {

    @Test
    public void cerrarRecursoCierraYCallaLosErrores() {
        boolean[] cerrado = new boolean[1];
        CerradorRecursos.cerrarRecurso(() -> cerrado[0] = true);
        assertTrue(cerrado[0]);

        // A null resource is accepted without any exception.
        CerradorRecursos.cerrarRecurso(null);
        // The IOException thrown by close is swallowed, since the test would fail if it escaped.
        CerradorRecursos.cerrarRecurso((Closeable) () -> {
            throw new IOException("fallo al cerrar");
        });
    }
}
