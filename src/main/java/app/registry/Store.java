/*
 * String-keyed storage: get reads a value and put2 stores one.
 */
package app.registry;

public interface Store {

  Object get(String cacheKeyTag);

  public void put2(String key, Object value);
}
