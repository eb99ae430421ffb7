package app.iter;

import app.keys.ItemKey;
import app.source.ValueSource;

/**
 * Iterable that can also act as a ValueSource with keyed reads.
 */
public interface SizedIterable<T> extends Iterable<T>, ValueSource {
   Object read(ItemKey key);

   boolean accept(ItemKey key);

   Object first();

   Object last();
}
