/*
 * Returns the kotlinx.serialization serializer for the group-settings destination, taken from that
 * destination's companion object.
 */
package navigation.destinations;

import kotlinx.serialization.KSerializer;

public final class GroupSettingsDestinationSerializer {
   public final KSerializer<ChatGraphDestinations.GroupSettingsDestination> serializer() {
      KSerializer<ChatGraphDestinations.GroupSettingsDestination> serializer = ChatGraphDestinations.GroupSettingsDestination.Companion.serializer();
      return serializer;
   }
}
