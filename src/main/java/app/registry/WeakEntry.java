/*
 * Immutable record of an int hash, a generation number and a weak reference, which does not keep
 * its referent reachable.
 */
package app.registry;

import java.lang.ref.WeakReference;

public final class WeakEntry {
  public final int hash;
  public final int generation;

  public WeakEntry(int hashCode, WeakReference<Object> reference,
      int generation) {
      this.hash = hashCode;
      this.reference = reference;
      this.generation = generation;
  }

  public final WeakReference<Object> reference;
}
