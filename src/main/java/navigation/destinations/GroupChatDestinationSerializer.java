/*
 * Returns the kotlinx.serialization serializer for the group-chat destination, taken from that
 * destination's companion object.
 */
package navigation.destinations;

import kotlinx.serialization.KSerializer;

public final class GroupChatDestinationSerializer {
   public final KSerializer<ChatGraphDestinations.GroupChatDestination> serializer() {
      KSerializer<ChatGraphDestinations.GroupChatDestination> serializer = ChatGraphDestinations.GroupChatDestination.Companion.serializer();
      return serializer;
   }
}
