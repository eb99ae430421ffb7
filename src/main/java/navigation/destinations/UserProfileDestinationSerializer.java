/*
 * Returns the kotlinx.serialization serializer for the user-profile destination, taken from that
 * destination's companion object.
 */
package navigation.destinations;

import kotlinx.serialization.KSerializer;

public final class UserProfileDestinationSerializer {
   public final KSerializer<ChatGraphDestinations.UserProfileDestination> serializer() {
      KSerializer<ChatGraphDestinations.UserProfileDestination> serializer = ChatGraphDestinations.UserProfileDestination.Companion.serializer();
      return serializer;
   }
}
