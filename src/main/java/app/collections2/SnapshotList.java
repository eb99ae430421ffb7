/*
 * Marker interface joining List with KMappedMarker, adding no methods.
 */
package app.collections2;

import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.List;

public interface SnapshotList extends List, KMappedMarker {
}
