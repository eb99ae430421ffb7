/*
 * Marker interface joining List with IterableMarker, adding no methods.
 */
package app.collections2;

import app.markers.IterableMarker;

import java.util.List;

public interface SnapshotList extends List, IterableMarker {
}
