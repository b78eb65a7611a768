package org.teltavo.util.fechas;

import java.util.Calendar;
import java.util.Date;

/**
 * Clase de utilidades de fecha.
 */
public final class UtilidadesFecha {

    /**
     * Constructor privado de la clase.
     */
    private UtilidadesFecha() {
    }

    /**
     * Retorna una fecha con la diferencia de meses especificada.
     * @param fecha <code>Date</code> La fecha inicial.
     * @param mesesARestar <code>int</code> La cantidad de meses que se deben
     * restar.
     * @return <code>Date</code> La fecha resultado de la operacion.
     */
    public static Date restarMesesAFecha(Date fecha, int mesesARestar) {
        // The calendar uses the default time zone and locale.
        Calendar calendario = Calendar.getInstance();
        calendario.setTime(fecha);
        // A negative count moves the date forward. Calendar clamps the day when the target month
        // is shorter, so the 31st minus one month lands on the last day of that month (28, 29 or
        // 30).
        calendario.add(Calendar.MONTH, mesesARestar * -1);
        return calendario.getTime();
    }

    /**
     * Obtiene la fecha del ultimo dia del mes a partir de un año y un mes.
     * @param anio <code>int</code> El valor del anio.
     * @param mes <code>int</code> El valor del mes.
     * @return <code>Date</code> La fecha del ultimo dia del mes.
     */
    public static Date obtenerFechaUltimoDiaMes(int anio, int mes) {
        Calendar calendario = Calendar.getInstance();
        // El dia 1 existe en todos los meses, asi el dia de hoy no desborda el mes pedido.
        calendario.set(Calendar.DAY_OF_MONTH, 1);
        calendario.set(Calendar.YEAR, anio);
        // mes is zero-based as in Calendar, so 0 is January and 11 is December. Year and month
        // must be set before the maxima are read, because the last day depends on both.
        calendario.set(Calendar.MONTH, mes);
        calendario.set(Calendar.DAY_OF_MONTH, calendario
                .getActualMaximum(Calendar.DAY_OF_MONTH));
        // For example, mes 1 gives the 28th or 29th of February at 23:59:59.
        calendario.set(Calendar.HOUR_OF_DAY, calendario
                .getActualMaximum(Calendar.HOUR_OF_DAY));
        calendario.set(Calendar.MINUTE, calendario
                .getActualMaximum(Calendar.MINUTE));
        calendario.set(Calendar.SECOND, calendario
                .getActualMaximum(Calendar.SECOND));
        return calendario.getTime();
    }

    /**
     * Obtiene la fecha del primer dia del mes de la fecha dada, con la hora,
     * el minuto y el segundo en su valor minimo.
     * @param fecha <code>Date</code> La fecha a evaluar.
     * @return <code>Date</code> La fecha con los datos minimos del primer dia
     *         de dicho mes.
     */
    public static Date obtenerFechaPrimerDiaMes(Date fecha) {
        Calendar calendario = Calendar.getInstance();
        calendario.setTime(fecha);
        // The minimums are 1 for the day and 0 for hour, minute and second, so the result is
        // 00:00:00 on the 1st.
        calendario.set(Calendar.DAY_OF_MONTH, calendario
                .getActualMinimum(Calendar.DAY_OF_MONTH));
        calendario.set(Calendar.HOUR_OF_DAY, calendario
                .getActualMinimum(Calendar.HOUR_OF_DAY));
        calendario.set(Calendar.MINUTE, calendario
                .getActualMinimum(Calendar.MINUTE));
        calendario.set(Calendar.SECOND, calendario
                .getActualMinimum(Calendar.SECOND));
        return calendario.getTime();
    }
}
