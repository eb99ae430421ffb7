/*
 * Holds one mutable int, which starts at 0 and has no bounds.
 */
package app.registry;

public final class Generation {
  public int value;
}
