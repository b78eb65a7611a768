/*
 * Verifies month arithmetic and month bounds on Date values. It reads each result back through
 * Calendar in the default time zone, and compares year, zero-based month, day, hour, minute and
 * second at once.
 */
package org.teltavo.util.fechas;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class UtilidadesFechaTest {

    /**
     * The fixed time 10:30:15 lets the month-shift checks prove that the time of day is kept.
     */
    private static Date fecha(int anio, int mes, int dia) {
        return new GregorianCalendar(anio, mes, dia, 10, 30, 15).getTime();
    }

    private static int[] campos(Date fecha) {
        Calendar c = Calendar.getInstance();
        c.setTime(fecha);
        return new int[] {c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    /**
     * Comparing the Arrays.toString forms makes a failure show all six fields side by side.
     */
    private static void assertCampos(int[] esperados, Date fecha) {
        assertEquals(java.util.Arrays.toString(esperados), java.util.Arrays.toString(campos(fecha)));
    }

    @Test
    public void restarMesesAFecha() {
        // January 2027 minus 3 months crosses the year boundary to October 2026 (month 9). A
        // negative count adds months instead, so December 2026 minus -3 gives March 2027.
        assertCampos(new int[] {2026, 9, 15, 10, 30, 15}, UtilidadesFecha.restarMesesAFecha(fecha(2027, 0, 15), 3));
        assertCampos(new int[] {2027, 2, 15, 10, 30, 15}, UtilidadesFecha.restarMesesAFecha(fecha(2026, 11, 15), -3));
        // El dia 31 se ajusta al ultimo dia del mes mas corto.
        assertCampos(new int[] {2028, 1, 29, 10, 30, 15}, UtilidadesFecha.restarMesesAFecha(fecha(2028, 2, 31), 1));
    }

    @Test
    public void obtenerFechaUltimoDiaMes() {
        // The last day of the month comes back at 23:59:59, and 2028 is a leap year, so February
        // ends on the 29th.
        assertCampos(new int[] {2028, 1, 29, 23, 59, 59}, UtilidadesFecha.obtenerFechaUltimoDiaMes(2028, 1));
    }

    @Test
    public void obtenerFechaPrimerDiaMes() {
        // The first day of the month comes back at midnight, whatever day and time the input has.
        assertCampos(new int[] {2027, 4, 1, 0, 0, 0}, UtilidadesFecha.obtenerFechaPrimerDiaMes(fecha(2027, 4, 20)));
    }
}
