/*
 * Returns the kotlinx.serialization serializer for the group-info destination, taken from that
 * destination's companion object.
 */
package navigation.destinations;

import kotlinx.serialization.KSerializer;

public final class GroupInfoDestinationSerializer {
   public final KSerializer<ChatGraphDestinations.GroupInfoDestination> serializer() {
      KSerializer<ChatGraphDestinations.GroupInfoDestination> serializer = ChatGraphDestinations.GroupInfoDestination.Companion.serializer();
      return serializer;
   }
}
