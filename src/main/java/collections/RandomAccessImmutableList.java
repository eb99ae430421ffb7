/*
 * List type that only combines List with the read-only and random-access marker interfaces.
 */
package collections;

import java.util.Collection;
import java.util.List;

import markers.ReadOnlyListMarker;
import markers.RandomAccessMarker;

public interface RandomAccessImmutableList extends List, Collection, ReadOnlyListMarker, RandomAccessMarker { }
