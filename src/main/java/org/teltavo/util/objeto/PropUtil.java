package org.teltavo.util.objeto;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.teltavo.util.log.LoggerManager;

/**
 * Copies between beans in depth by matching getter and setter names through reflection.
 */
public class PropUtil {

	/**
	 * Cache de los metodos getXXXX o isXXXX para las clases, la llave es la
	 * clase y el valor un mapa de los metodos por su nombre.
	 */
	private static Map<Class, HashMap> cacheMetodosGet = new ConcurrentHashMap<Class, HashMap>();
	/**
	 * Cache de los metodos setXXXX para las clases, la llave es la clase y el
	 * valor un mapa de los metodos por su nombre.
	 */
	private static Map<Class, HashMap> cacheMetodosSet = new ConcurrentHashMap<Class, HashMap>();
	/**
	 * Copias en curso en el hilo actual, la llave es el objeto origen y el valor
	 * su copia, asi una referencia de vuelta (un hijo que apunta a su padre)
	 * recibe la copia ya creada.
	 */
	private static ThreadLocal<Map<Object, Object>> copiasEnCurso = ThreadLocal.withInitial(IdentityHashMap::new);

	private PropUtil() {
	}

	private static boolean tieneConstructorVacio(Class clase) {
		boolean respuesta = false;

		try {
			Constructor[] constructores = clase.getConstructors();
			for (int i = 0; i < constructores.length; i++) {
				if (constructores[i].getParameterTypes().length == 0) {
					respuesta = true;
					break;
				}
			}

		} catch (Exception e) {
			respuesta = false;
		}

		return respuesta;
	}

	/******************************
	 * METODOS PARA COPIAR OBJETOS
	 ******************************/

	/**
	 * Crea una instancia de <code>claseDestino</code> que tenga la misma
	 * informacion de el objeto <code>origenInstanciado</code>, los metodos
	 * hacen copia COMPLETA! ya que siguen las relaciones para copiarlas de ser
	 * necesario.
	 * 
	 * @param <T>
	 *            El tipo de la clase que sera instanciada.
	 * @param origenInstanciado
	 *            el objeto a copiar.
	 * @param claseDestino
	 *            la clase del objeto a crear.
	 * @return el objeto destino specificado, con la informacion del objeto
	 *         original.
	 */
	public static <T> T copyCompleto(Object origenInstanciado,
			Class<T> claseDestino) {

		if (tieneConstructorVacio(claseDestino) == false) {
			return null;
		}

		Object copiaEnCurso = copiasEnCurso.get().get(origenInstanciado);
		if (claseDestino.isInstance(copiaEnCurso)) {
			return claseDestino.cast(copiaEnCurso);
		}

		T destinoInstanciado = null;

		try {
			// This needs an accessible no-arg constructor, and any failure yields null instead of
			// an exception.
			destinoInstanciado = claseDestino.newInstance();
		} catch (Exception e) {
			return null;
		}

		// The caches are keyed by runtime class and filled on the first use of each class.
		// origenInstanciado must not be null.
		HashMap<String, Method> camposOrigen = cacheMetodosGet.get(origenInstanciado.getClass());
		HashMap<String, Method> camposDestino = cacheMetodosSet.get(destinoInstanciado.getClass());

		if (camposOrigen == null) {
			camposOrigen = buscarMetodos(origenInstanciado.getClass(),
					"get;is");
			cacheMetodosGet.put(origenInstanciado.getClass(), camposOrigen);
		}

		if (camposDestino == null) {
			camposDestino = buscarMetodos(
					destinoInstanciado.getClass(), "set");
			cacheMetodosSet.put(destinoInstanciado.getClass(), camposDestino);
		}

		Object copiaPrevia = copiasEnCurso.get().put(origenInstanciado, destinoInstanciado);

		Set llavesCamposOrigen = camposOrigen.keySet();

		Iterator<String> it = llavesCamposOrigen.iterator();

		while (it.hasNext()) {
			// The order of properties follows HashMap iteration and is not defined.
			String nombreMetodoOrigen = it.next();

			Method metodoOrigen = camposOrigen.get(nombreMetodoOrigen);
			Object[] valorMetodoOrigen = new Object[1];
			try {
				// Getters that need arguments, or that throw, are skipped.
				valorMetodoOrigen[0] = metodoOrigen.invoke(origenInstanciado);
			} catch (Exception e) {
				continue;
			}

			// "getNombre" maps to "setNombre"; if that setter is absent, "isActivo" maps to
			// "setActivo". Only the first occurrence is replaced.
			Method metodoDestino = camposDestino.get(nombreMetodoOrigen
					.replaceFirst("get", "set"));
			if (metodoDestino == null) {
				metodoDestino = camposDestino.get(nombreMetodoOrigen
						.replaceFirst("is", "set"));
				if (metodoDestino == null) {
					continue;
				}
			}

			if (metodoDestino.getParameterTypes().length != 1
					|| metodoDestino.getReturnType().equals(void.class) == false) {
				continue;
			}
			
			// Only the interfaces the return type declares directly are checked, so the type must
			// list Collection itself to take this branch. Collections never fall through to the
			// branches below.
			if (implementaInterfaz(metodoOrigen.getReturnType(), Collection.class)) {

				// The copy happens only when the generic types match exactly, for example
				// List<Foo> to List<Foo>. Each element is copied in depth into a new LinkedHashSet
				// for a Set, else into a new ArrayList.
				if (metodoOrigen.getGenericReturnType().equals(
						metodoDestino.getGenericParameterTypes()[0])) {
					try {
						if (valorMetodoOrigen != null
								&& valorMetodoOrigen[0] != null) {

							Collection coleccion = obtenerColeccion(
									(Collection) valorMetodoOrigen[0],
									metodoOrigen.getGenericReturnType());
							metodoDestino.invoke(destinoInstanciado, coleccion);
						}
					} catch (Exception e) {
						// No hacer nada.
					}
				}
				continue;
			}

			// When the declared types are the same, enums, wrappers and String are passed as they
			// are, and anything else goes through its public clone().
			if (metodoOrigen.getReturnType().equals(
					metodoDestino.getParameterTypes()[0])) {
				try {

					if (valorMetodoOrigen != null && valorMetodoOrigen[0] != null) {
						// If no public clone exists, clonarObjeto passes a platform class such as
						// BigDecimal as it is and copies any other object in depth.
						if (!isClaseUnEnum(valorMetodoOrigen[0].getClass()) && 
								!isClaseUnPrimitivo(valorMetodoOrigen[0].getClass()))
							metodoDestino.invoke(destinoInstanciado, clonarObjeto(valorMetodoOrigen[0]));
						else {
							// The array is the argument array for the call, so the setter gets its
							// single element.
							metodoDestino.invoke(destinoInstanciado,
									valorMetodoOrigen);
						}
					}
				} catch (Exception ex) {
					LoggerManager.doLogError("Error ejecutando "
							+ metodoDestino + " con el valor: "
							+ valorMetodoOrigen[0], ex);
				}

			} else {

				// When the types differ, the value is copied in depth into the setter's parameter
				// type, and a null source sets null.
				Object destinoRelacion = null;
				if (valorMetodoOrigen[0] != null) {
					if (tieneConstructorVacio(metodoDestino
							.getParameterTypes()[0]))
						destinoRelacion = copyCompleto(valorMetodoOrigen[0],
								metodoDestino.getParameterTypes()[0]);
					else {
						continue;
					}
				}

				try {
					metodoDestino.invoke(destinoInstanciado, destinoRelacion);
				} catch (Exception ex) {
					continue;
				}
			}
		}

		if (copiaPrevia == null) {
			copiasEnCurso.get().remove(origenInstanciado);
		} else {
			copiasEnCurso.get().put(origenInstanciado, copiaPrevia);
		}
		return destinoInstanciado;
	}

	/**
	 * This matches every public method, inherited ones included, whose name starts with any
	 * ";"-separated prefix, for example "get;is". getClass is excluded. Prefix matching also
	 * accepts names such as "issue".
	 */
	private static HashMap<String, Method> buscarMetodos(Class clase, String cadenas) {
		HashMap<String, Method> respuesta = new HashMap<String, Method>();
		
		Method todos[] = clase.getMethods();
		
		String[] inicios = cadenas.split(";");		
		int cantidadMetodos = todos.length;
		int cantidadInicios = inicios.length;
		
		for(int i=0; i<cantidadMetodos; i++) {
			if (!todos[i].getName().equals("getClass")) {
				
				for(int j=0; j<cantidadInicios; j++) {
					//Verifica cada inicio
					if ((todos[i].getName().startsWith(inicios[j]))) {
						respuesta.put(todos[i].getName(), todos[i]);
					}
				}
			}
		}
		return respuesta;
	}

	private static boolean implementaInterfaz(Class clase,
			Class claseEsperada) {
		boolean implementa = false;
		Class[] interfaces = clase.getInterfaces();

		if (interfaces != null) {
			for (Class interfaz : interfaces) {
				if (interfaz.equals(claseEsperada)) {
					implementa = true;

				}
			}
		}

		return implementa;
	}

	private static Collection obtenerColeccion(
			Collection valorColeccion, Type returnType) {
		Collection coleccion = null;

		coleccion = valorColeccion instanceof Set ? new LinkedHashSet() : new ArrayList();

		// This is null when the type is not parameterized, and the list is then returned empty.
		Class typeArgClass = obtenerTipoGenericDeColeccion(returnType);

		if (typeArgClass != null) {
			for (Object objeto : valorColeccion) {
				// Enums and platform classes such as String or Integer are added as they are.
				Object item = isClaseUnEnum(objeto.getClass()) || isClaseDeLaPlataforma(objeto.getClass())
						? objeto : copyCompleto(objeto, typeArgClass);
				coleccion.add(item);
			}
		}

		return coleccion;
	}

	private static Class obtenerTipoGenericDeColeccion(
			Type returnType) {

		Class typeArgClass = null;

		if (returnType instanceof ParameterizedType) {
			ParameterizedType type = (ParameterizedType) returnType;
			Type[] typeArguments = type.getActualTypeArguments();
			for (Type typeArgument : typeArguments) {
				// This takes the last type argument. A wildcard or a type variable is not a Class,
				// so the cast throws.
				typeArgClass = (Class) typeArgument;
			}
		}

		return typeArgClass;
	}

	private static boolean isClaseDeLaPlataforma(Class clase) {
		boolean isClaseDeLaPlataforma = false;

		if (clase != null) {
			Package paquete = clase.getPackage();
			if (paquete != null) {
				String nombrePaquete = paquete.getName();

				if (nombrePaquete.startsWith("java")
						|| nombrePaquete.startsWith("org.xml")
						|| nombrePaquete.startsWith("org.w3c")
						|| nombrePaquete.startsWith("org.omg")
						|| nombrePaquete.startsWith("org.ietf")) {
					isClaseDeLaPlataforma = true;
				}
			}
		}

		return isClaseDeLaPlataforma;
	}

	private static boolean isClaseUnPrimitivo(Class clase) {
		boolean isClaseUnPrimitivo = false;

		if (clase != null) {
			if (isClaseUnWrapper(clase)) {
				isClaseUnPrimitivo = true;
			} else {
				isClaseUnPrimitivo = clase.isPrimitive();
			}
		}

		return isClaseUnPrimitivo;
	}

	private static boolean isClaseUnEnum(Class clase) {
		boolean isClaseUnEnum = false;

		if (clase != null) {
			isClaseUnEnum = clase.isEnum();
		}

		return isClaseUnEnum;
	}
		
	/**
	 * When the class has no public clone or the call fails, a platform class is returned as it is
	 * and any other object is copied in depth into its own class.
	 */
	private static Object clonarObjeto( Object objeto ) {
		Object objetoClonado = null;
		try {
			Method clone = objeto.getClass().getMethod("clone");
			objetoClonado = clone.invoke(objeto);
		} catch (Exception e) {
			e.printStackTrace();
			objetoClonado = isClaseDeLaPlataforma(objeto.getClass()) ? objeto
					: copyCompleto(objeto, objeto.getClass());
		}
		
		return objetoClonado;
	}

	/**
	 * String is included, so isClaseUnPrimitivo treats String like a wrapper.
	 */
	private static boolean isClaseUnWrapper(Class clase) {

		// @formatter:off
		return clase.equals(Boolean.class) || clase.equals(Character.class)
				|| clase.equals(Byte.class) || clase.equals(Short.class)
				|| clase.equals(Integer.class) || clase.equals(Long.class)
				|| clase.equals(Float.class) || clase.equals(Double.class)
				|| clase.equals(String.class);
		// @formatter:on

	}
}
