/*
 * Returns the kotlinx.serialization serializer for the chat-info destination, taken from its
 * companion object.
 */
package navigation.destinations;

import kotlinx.serialization.KSerializer;

public final class ChatInfoDestinationSerializer {
   public final KSerializer<ChatGraphDestinations.ChatInfoDestination> serializer() {
      KSerializer<ChatGraphDestinations.ChatInfoDestination> serializer = ChatGraphDestinations.ChatInfoDestination.Companion.serializer();
      return serializer;
   }
}
