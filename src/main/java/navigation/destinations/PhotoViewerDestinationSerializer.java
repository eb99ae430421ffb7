/*
 * Returns the kotlinx.serialization serializer for the photo-viewer destination, taken from that
 * destination's companion object.
 */
package navigation.destinations;

import kotlinx.serialization.KSerializer;

public final class PhotoViewerDestinationSerializer {
   public final KSerializer<ChatGraphDestinations.PhotoViewerDestination> serializer() {
      KSerializer<ChatGraphDestinations.PhotoViewerDestination> serializer = ChatGraphDestinations.PhotoViewerDestination.Companion.serializer();
      return serializer;
   }
}
