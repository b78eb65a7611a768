/*
 * Calls each library helper once and prints what it returns. It loads a class by name, builds the
 * last instant of a month, formats and parses dates, and fills a message pattern. Months are
 * zero-based, as in Calendar.
 */
package org.teltavo.util;

import java.util.Date;

import org.teltavo.util.classloader.ClassLoaderUtil;
import org.teltavo.util.fechas.UtilidadesFecha;
import org.teltavo.util.formatos.fecha.DecoradorFecha;
import org.teltavo.util.formatos.texto.DecoradorTexto;

/**
 * Ejemplo de uso de la libreria (fuera del jar): ver README.md.
 */
public class Ejemplo {

    public static void main(String[] args) throws Exception {
        System.out.println(ClassLoaderUtil.getClass("java.util.ArrayList"));
        // Month 1 is February, and 2028 is a leap year, so the full-pattern print below shows
        // 29/02/2028 23:59:59.
        Date ultimoDia = UtilidadesFecha.obtenerFechaUltimoDiaMes(2028, 1);
        System.out.println(DecoradorFecha.aplicarFormatoCompleto(ultimoDia));
        Date fecha = DecoradorFecha.obtenerFechaDeFormatoBasico("31/03/2027");
        // Subtracting one month from 31 March lands on a shorter month, so the day is clamped and
        // this prints 28/02/2027.
        System.out.println(DecoradorFecha.aplicarFormato(UtilidadesFecha.restarMesesAFecha(fecha, 1)));
        System.out.println(DecoradorTexto.darFormatoTexto("Hola {0}, tienes {1} mensajes.", "Ana", 3));
    }
}
