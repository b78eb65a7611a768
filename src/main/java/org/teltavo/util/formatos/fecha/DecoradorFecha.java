/*
 * Formats and parses dates with two SimpleDateFormat instances kept per thread, one built from the
 * basic pattern and one from the full pattern. Each getter reuses its thread's instance while the
 * SoftReference still holds it, and otherwise builds a new one and stores it. A pattern set
 * through aplicarPatronBasico or aplicarPatronCompleto changes only the calling thread's instance,
 * and it is lost if memory pressure clears the reference.
 */
package org.teltavo.util.formatos.fecha;

import java.lang.ref.SoftReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.teltavo.util.string.EPatronFormato;

public abstract class DecoradorFecha {

	/**
	 * Per-thread cache, since SimpleDateFormat keeps mutable state and must not be shared across
	 * threads; the soft reference lets the collector reclaim it.
	 */
	private static final ThreadLocal <SoftReference <SimpleDateFormat>> tlFormatoFecha = 
	    new ThreadLocal < SoftReference <SimpleDateFormat> >();
	
	private static final ThreadLocal <SoftReference <SimpleDateFormat>> tlFormatoFechaCompleto = 
        new ThreadLocal < SoftReference <SimpleDateFormat> >();
	
	private DecoradorFecha(){
		
	}
	
	private static SimpleDateFormat getDateFormatBasico(){
		SimpleDateFormat formateador = null;
		SoftReference<SimpleDateFormat> ref = tlFormatoFecha.get();
		if (ref != null && ref.get() != null) {
			formateador = ref.get();
		}else{
			// Reached on a thread's first call or after the collector cleared the reference; the
			// new instance starts from the default pattern again.
			formateador = new SimpleDateFormat(EPatronFormato.FECHA_BASICO.getValor());
			ref = new SoftReference<SimpleDateFormat>(formateador);
			tlFormatoFecha.set(ref);
		}
		return formateador;
	}
	
	private static SimpleDateFormat getDateFormatCompleto(){
        SimpleDateFormat formateador = null;
        SoftReference<SimpleDateFormat> ref = tlFormatoFechaCompleto.get();
        if (ref != null && ref.get() != null) {
            formateador = ref.get();
        }else{
            formateador = new SimpleDateFormat(EPatronFormato.FECHA_BASICO_COMPLETO.getValor());
            ref = new SoftReference<SimpleDateFormat>(formateador);
            tlFormatoFechaCompleto.set(ref);
        }
        return formateador;
    }
	
	public static void aplicarPatronBasico(String patron){
	    getDateFormatBasico().applyPattern(patron);
	}
	
	public static void aplicarPatronCompleto(String patron){
        getDateFormatCompleto().applyPattern(patron);
    }
	
	public static String aplicarFormato(Date fecha){
		return getDateFormatBasico().format(fecha);
	}
	
    public static String aplicarFormatoCompleto(Date fecha){
        return getDateFormatCompleto().format(fecha);
    }
    
    public static Date obtenerFechaDeFormatoBasico(String fecha) throws ParseException{
    	return getDateFormatBasico().parse(fecha);
    }
    
    public static Date obtenerFechaDeFormatoCompleto(String fecha) throws ParseException{
        return getDateFormatCompleto().parse(fecha);
    }

}
