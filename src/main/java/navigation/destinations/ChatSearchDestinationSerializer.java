/*
 * Returns the kotlinx.serialization serializer for the chat-search destination, taken from that
 * destination's companion object.
 */
package navigation.destinations;

import kotlinx.serialization.KSerializer;

public final class ChatSearchDestinationSerializer {
   public final KSerializer<ChatGraphDestinations.ChatSearchDestination> serializer() {
      KSerializer<ChatGraphDestinations.ChatSearchDestination> serializer = ChatGraphDestinations.ChatSearchDestination.Companion.serializer();
      return serializer;
   }
}
