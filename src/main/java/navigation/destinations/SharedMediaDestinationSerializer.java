/*
 * Returns the kotlinx.serialization serializer for the shared-media destination, taken from that
 * destination's companion object.
 */
package navigation.destinations;

import kotlinx.serialization.KSerializer;

public final class SharedMediaDestinationSerializer {
   public final KSerializer<ChatGraphDestinations.SharedMediaDestination> serializer() {
      KSerializer<ChatGraphDestinations.SharedMediaDestination> serializer = ChatGraphDestinations.SharedMediaDestination.Companion.serializer();
      return serializer;
   }
}
