/*
 * Returns the kotlinx.serialization serializer for the chat destination, taken from that
 * destination's companion object.
 */
package navigation.destinations;

import kotlinx.serialization.KSerializer;

public final class ChatDestinationSerializer {
   public final KSerializer<ChatGraphDestinations.ChatDestination> serializer() {
      KSerializer<ChatGraphDestinations.ChatDestination> serializer = ChatGraphDestinations.ChatDestination.Companion.serializer();
      return serializer;
   }
}
