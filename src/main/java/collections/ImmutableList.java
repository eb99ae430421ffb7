/*
 * List type combining List with KMappedMarker, adding no methods.
 */
package collections;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ImmutableList extends List, Collection, KMappedMarker { }
