package org.teltavo.util.servicelocator;

import java.util.Hashtable;
import java.util.Map;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

@SuppressWarnings("unchecked")
public class ServiceLocator {
	private static volatile ServiceLocator instance;

	/**
	 * Cache of data sources already found, keyed by the name as passed in and shared by all
	 * callers.
	 */
	private static Map<String, DataSource> referenciasDataSources = new Hashtable<String, DataSource>();

	/**
	 * Creates the instance on first call. Creation fails with ServiceLocatorException when no
	 * InitialContext can be built.
	 */
	public static ServiceLocator getInstance() throws ServiceLocatorException {
		if (instance == null) {
			synchronized (ServiceLocator.class) {
				if (instance == null) {
					instance = new ServiceLocator();
				}
			}
		}
		return instance;
	}

	private InitialContext contexto = null;

	private ServiceLocator() throws ServiceLocatorException {
		try {
			contexto = new InitialContext();
		} catch (NamingException e) {
			throw new ServiceLocatorException("No se ha podido crear el contexto");
		}
	}

	public DataSource obtenerDataSource(String nombreDataSource) throws ServiceLocatorException {
		if(nombreDataSource==null||nombreDataSource.equals("")){
			throw new IllegalArgumentException("El nombre del data source no puede ser nulo ni vacio.");
		}
		DataSource respuesta = referenciasDataSources.get(nombreDataSource);
		// On a cache miss, three JNDI names are tried in order: java:comp/env/jdbc/name,
		// jdbc/name, then the bare name. ServiceLocatorException is thrown only after all three
		// fail.
		if(respuesta==null){
			try{
				respuesta = (DataSource) contexto.lookup("java:comp/env/jdbc/" + nombreDataSource);
			}
			catch(NamingException e){
				try{
					respuesta = (DataSource) contexto.lookup("jdbc/"+nombreDataSource);
				}
				catch(NamingException e2){
					try{
						respuesta = (DataSource) contexto.lookup(nombreDataSource);
					}catch(NamingException e3){
						throw new ServiceLocatorException("No se ha encontrado el DataSource: " + nombreDataSource);
					}
				}
			}
		}
		// Also runs on a cache hit, storing the same entry again.
		referenciasDataSources.put(nombreDataSource, respuesta);
		return respuesta;
	}

	public UserTransaction getUserTransaction(){
		return (UserTransaction) lookup("java:comp/UserTransaction");
	}

	/**
	 * Returns null instead of throwing when the name cannot be looked up.
	 */
	public Object lookup(String nombre){
		Context ctx = getInitialContext();
		Object result = null;

		try {
			result = ctx.lookup(nombre);
		} catch (NamingException ex) {
			result = null;
		}
		return result;
	}

	/**
	 * Builds a new InitialContext on every call, separate from contexto. Returns null if it cannot
	 * be created.
	 */
	public Context getInitialContext(){
		Context ctx = null;
		try {
			ctx = new InitialContext();

		} catch (NamingException ex) {
			ctx = null;
		}
		return ctx;
	}

	/**
	 * Nos aseguramos que el objeto pasado como primer parametro es una instancia de la clase que pasamos en el segundo, o de una clase que es subclase
	 * de la clase indicada como segundo parametro
	 * @param obj la instancia de un objeto
	 * @param clazz el posible padre de la clase a la que pertenece obj
	 * @return el mismo objeto obj
	 */
	Object narrow(Object obj,Class clazz){
		return PortableRemoteObject.narrow(obj, clazz);
	}

}
