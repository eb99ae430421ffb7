/*
 * Returns the kotlinx.serialization serializer for the video-player destination, taken from that
 * destination's companion object.
 */
package navigation.destinations;

import kotlinx.serialization.KSerializer;

public final class VideoPlayerDestinationSerializer {
   public final KSerializer<ChatGraphDestinations.VideoPlayerDestination> serializer() {
      KSerializer<ChatGraphDestinations.VideoPlayerDestination> serializer = ChatGraphDestinations.VideoPlayerDestination.Companion.serializer();
      return serializer;
   }
}
