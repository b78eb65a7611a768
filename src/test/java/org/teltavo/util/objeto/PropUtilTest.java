/*
 * Checks deep property copying between bean types. Same-named properties are copied, nested beans
 * and collection elements become new objects, and strings and enum constants are reused.
 * Collections are skipped when the element types differ. Object cycles are rebuilt in the copy,
 * and a target type without a no-argument constructor yields null.
 */
package org.teltavo.util.objeto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.junit.Test;

public class PropUtilTest {

	/**
	 * The enum lets the test check that constants are copied by reference, not rebuilt.
	 */
	public enum Estado { ACTIVO }

	public static class Direccion {
		private String calle;
		public String getCalle() { return calle; }
		public void setCalle(String calle) { this.calle = calle; }
	}

	/**
	 * The subclass is the target type of the same-named properties in PersonaDto. A Direccion must
	 * then be copied into a DireccionDto.
	 */
	public static class DireccionDto extends Direccion {
	}

	/** Propiedades del mismo tipo en el origen y en el destino. */
	public static class Base {
		private String nombre;
		private int edad;
		private boolean activo;
		private Estado estado;
		private Date alta;
		private List<Direccion> direcciones;
		public String getNombre() { return nombre; }
		public void setNombre(String nombre) { this.nombre = nombre; }
		public int getEdad() { return edad; }
		public void setEdad(int edad) { this.edad = edad; }
		public boolean isActivo() { return activo; }
		public void setActivo(boolean activo) { this.activo = activo; }
		public Estado getEstado() { return estado; }
		public void setEstado(Estado estado) { this.estado = estado; }
		public Date getAlta() { return alta; }
		public void setAlta(Date alta) { this.alta = alta; }
		public List<Direccion> getDirecciones() { return direcciones; }
		public void setDirecciones(List<Direccion> direcciones) { this.direcciones = direcciones; }
	}

	/**
	 * Persona and PersonaDto share the Base properties, but direccion and otras differ in type
	 * between them.
	 */
	public static class Persona extends Base {
		private Direccion direccion;
		private List<Direccion> otras;
		public Direccion getDireccion() { return direccion; }
		public void setDireccion(Direccion direccion) { this.direccion = direccion; }
		public List<Direccion> getOtras() { return otras; }
		public void setOtras(List<Direccion> otras) { this.otras = otras; }
	}

	public static class PersonaDto extends Base {
		private DireccionDto direccion;
		private List<DireccionDto> otras;
		public DireccionDto getDireccion() { return direccion; }
		public void setDireccion(DireccionDto direccion) { this.direccion = direccion; }
		public List<DireccionDto> getOtras() { return otras; }
		public void setOtras(List<DireccionDto> otras) { this.otras = otras; }
	}

	/** Propiedades del mismo tipo sin clone publico, un Set, una lista de cadenas y un ciclo. */
	public static class Nodo {
		private Nodo siguiente;
		private BigDecimal saldo;
		private Set<Direccion> lugares;
		private List<String> etiquetas;
		public Nodo getSiguiente() { return siguiente; }
		public void setSiguiente(Nodo siguiente) { this.siguiente = siguiente; }
		public BigDecimal getSaldo() { return saldo; }
		public void setSaldo(BigDecimal saldo) { this.saldo = saldo; }
		public Set<Direccion> getLugares() { return lugares; }
		public void setLugares(Set<Direccion> lugares) { this.lugares = lugares; }
		public List<String> getEtiquetas() { return etiquetas; }
		public void setEtiquetas(List<String> etiquetas) { this.etiquetas = etiquetas; }
	}

	/**
	 * Only siguiente matches Nodo, so saldo, lugares and etiquetas have no destination in this
	 * type.
	 */
	public static class NodoDto {
		private NodoDto siguiente;
		public NodoDto getSiguiente() { return siguiente; }
		public void setSiguiente(NodoDto siguiente) { this.siguiente = siguiente; }
	}

	/**
	 * The constructor requires an argument, which makes the copy fail and return null.
	 */
	public static class SinConstructorVacio {
		public SinConstructorVacio(String valor) {
		}
	}

	private static Direccion direccion(String calle) {
		Direccion direccion = new Direccion();
		direccion.setCalle(calle);
		return direccion;
	}

	@Test
	public void copyCompletoCopiaEnProfundidad() {
		Persona persona = new Persona();
		persona.setNombre("Ana");
		persona.setEdad(30);
		persona.setActivo(true);
		persona.setEstado(Estado.ACTIVO);
		persona.setAlta(new Date(1000L));
		persona.setDireccion(direccion("Mayor"));
		persona.setDirecciones(Arrays.asList(direccion("Sol"), direccion("Luna")));
		persona.setOtras(Arrays.asList(direccion("Mar")));

		// Copying goes from Persona to PersonaDto, which are sibling types over Base, not the same
		// class.
		PersonaDto copia = PropUtil.copyCompleto(persona, PersonaDto.class);

		// Strings are immutable, so the copy keeps the same instance.
		assertSame("Ana", copia.getNombre());
		assertEquals(30, copia.getEdad());
		assertTrue(copia.isActivo());
		assertSame(Estado.ACTIVO, copia.getEstado());
		assertEquals(new Date(1000L), copia.getAlta());
		// The Date is equal in value but is a separate object, so later changes to one do not
		// affect the other.
		assertNotSame(persona.getAlta(), copia.getAlta());
		// The Direccion value ends up in a property of type DireccionDto, so the nested bean is
		// converted to the target's declared type.
		assertEquals("Mayor", copia.getDireccion().getCalle());
		assertEquals(2, copia.getDirecciones().size());
		// Elements of a list whose element type matches in both classes are copied, not shared.
		assertNotSame(persona.getDirecciones().get(1), copia.getDirecciones().get(1));
		assertEquals("Luna", copia.getDirecciones().get(1).getCalle());
		// Con tipos genericos distintos la coleccion no se copia.
		assertNull(copia.getOtras());
	}

	@Test
	public void copyCompletoCopiaValoresSinCloneSetsListasDeCadenasYCiclos() {
		Nodo primero = new Nodo();
		Nodo segundo = new Nodo();
		primero.setSiguiente(segundo);
		segundo.setSiguiente(primero);
		primero.setSaldo(new BigDecimal("10.50"));
		primero.setLugares(Collections.singleton(direccion("Sol")));
		primero.setEtiquetas(Arrays.asList("uno", "dos"));

		// The two nodes point at each other, and the copy must finish despite the cycle.
		Nodo copia = PropUtil.copyCompleto(primero, Nodo.class);

		assertEquals(new BigDecimal("10.50"), copia.getSaldo());
		// The copied second node is new, and it points back to the copy of the first node rather
		// than to the original. The cycle is therefore rebuilt inside the copy.
		assertNotSame(segundo, copia.getSiguiente());
		assertSame(copia, copia.getSiguiente().getSiguiente());
		// A Set of beans is copied too, here from an immutable singleton.
		assertEquals("Sol", copia.getLugares().iterator().next().getCalle());
		assertEquals(Arrays.asList("uno", "dos"), copia.getEtiquetas());
		// The cycle is kept when the target is another type: both copies are NodoDto and refer to
		// each other.
		NodoDto dto = PropUtil.copyCompleto(primero, NodoDto.class);
		assertSame(dto, dto.getSiguiente().getSiguiente());
	}

	@Test
	public void copyCompletoSinConstructorVacioDaNulo() {
		// A failure to create the target is reported as null rather than as an exception.
		assertNull(PropUtil.copyCompleto(new Persona(), SinConstructorVacio.class));
	}
}
