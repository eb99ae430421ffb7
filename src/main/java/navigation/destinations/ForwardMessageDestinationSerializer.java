/*
 * Returns the kotlinx.serialization serializer for the forward-message destination, taken from
 * that destination's companion object.
 */
package navigation.destinations;

import kotlinx.serialization.KSerializer;

public final class ForwardMessageDestinationSerializer {
   public final KSerializer<ChatGraphDestinations.ForwardMessageDestination> serializer() {
      KSerializer<ChatGraphDestinations.ForwardMessageDestination> serializer = ChatGraphDestinations.ForwardMessageDestination.Companion.serializer();
      return serializer;
   }
}
