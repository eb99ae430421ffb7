package app.iter;

import app.keys.ItemKey;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Iterable that can also act as a KMappedMarker with keyed reads.
 */
public interface SizedIterable<T> extends Iterable<T>, KMappedMarker {
   Object read(ItemKey key);

   boolean accept(ItemKey key);

   Object first();

   Object last();
}
