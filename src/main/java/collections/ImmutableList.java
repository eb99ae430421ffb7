/*
 * List type combining List with IterableMarker, adding no methods.
 */
package collections;

import java.util.Collection;
import java.util.List;

import markers.IterableMarker;

public interface ImmutableList extends List, Collection, IterableMarker { }
