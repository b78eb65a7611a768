/*
 * Tests JNDI lookups through the singleton locator. It finds a DataSource by bare name or under
 * jdbc/, caches it after the first lookup, rejects null or empty names and reports unknown ones.
 * It also returns the bound UserTransaction and null for unbound names. Objects are bound into an
 * InitialContext before the locator looks them up.
 */
package org.teltavo.util.servicelocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;

/**
 * En uso el JNDI es el del servidor de aplicaciones; aqui lo dan simple-jndi (jndi.properties) y H2.
 */
public class ServiceLocatorTest {

  /**
   * DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive until the JVM exits, not just while a
   * connection is open.
   */
  private static JdbcDataSource crearDataSource(String baseDatos) {
    JdbcDataSource ds = new JdbcDataSource();
    ds.setURL("jdbc:h2:mem:" + baseDatos + ";DB_CLOSE_DELAY=-1");
    return ds;
  }

  @Test
  public void obtenerDataSourceEncuentraJdbcNombreYConsultaLaBase() throws Exception {
    Context ctx = new InitialContext();
    // The jdbc subcontext must exist before a name inside it can be bound.
    ctx.createSubcontext("jdbc");
    ctx.bind("jdbc/Ventas", crearDataSource("ventas"));

    // Only Ventas is given while the binding is jdbc/Ventas, so the locator also tries the jdbc/
    // prefix.
    DataSource ds = ServiceLocator.getInstance().obtenerDataSource("Ventas");
    // Running SELECT 40 + 2 shows the returned DataSource gives working connections.
    try (Connection con = ds.getConnection(); ResultSet rs = con.createStatement().executeQuery("SELECT 40 + 2")) {
      rs.next();
      assertEquals(42, rs.getInt(1));
    }
  }

  @Test
  public void obtenerDataSourceUsaElNombreSoloYLuegoLaCache() throws Exception {
    Context ctx = new InitialContext();
    JdbcDataSource ds = crearDataSource("clientes");
    ctx.bind("Clientes", ds);

    ServiceLocator locator = ServiceLocator.getInstance();
    assertSame(ds, locator.obtenerDataSource("Clientes"));
    ctx.unbind("Clientes");
    // The name is no longer bound, yet the same instance comes back, so the second lookup is
    // served from the locator's cache.
    assertSame(ds, locator.obtenerDataSource("Clientes"));
  }

  @Test
  public void obtenerDataSourceRechazaNombresVaciosYDesconocidos() throws Exception {
    ServiceLocator locator = ServiceLocator.getInstance();
    // Null and the empty string are both rejected with IllegalArgumentException.
    for (String nombre : new String[] {null, ""}) {
      try {
        locator.obtenerDataSource(nombre);
        fail("Se esperaba IllegalArgumentException");
      } catch (IllegalArgumentException esperada) {
      }
    }
    try {
      locator.obtenerDataSource("NoExiste");
      fail("Se esperaba ServiceLocatorException");
    } catch (ServiceLocatorException esperada) {
      // An unknown name raises ServiceLocatorException with the name appended to the message.
      assertEquals("No se ha encontrado el DataSource: NoExiste", esperada.getMessage());
    }
  }

  @Test
  public void getUserTransactionYLookup() throws Exception {
    // A dynamic proxy whose methods all return null is enough to stand in as a bound
    // UserTransaction.
    UserTransaction tx = (UserTransaction) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {UserTransaction.class}, (proxy, metodo, args) -> null);
    Context ctx = new InitialContext();
    ctx.createSubcontext("java:comp");
    ctx.bind("java:comp/UserTransaction", tx);

    ServiceLocator locator = ServiceLocator.getInstance();
    assertSame(tx, locator.getUserTransaction());
    // Looking up an unbound name gives null instead of an exception.
    assertNull(locator.lookup("no/enlazado"));
  }
}
