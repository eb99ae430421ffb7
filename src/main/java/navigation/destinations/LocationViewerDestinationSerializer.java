/*
 * Returns the kotlinx.serialization serializer for the location-viewer destination, taken from
 * that destination's companion object.
 */
package navigation.destinations;

import kotlinx.serialization.KSerializer;

public final class LocationViewerDestinationSerializer {
   public final KSerializer<ChatGraphDestinations.LocationViewerDestination> serializer() {
      KSerializer<ChatGraphDestinations.LocationViewerDestination> serializer = ChatGraphDestinations.LocationViewerDestination.Companion.serializer();
      return serializer;
   }
}
