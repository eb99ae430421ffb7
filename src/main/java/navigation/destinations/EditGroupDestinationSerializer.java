/*
 * Returns the kotlinx.serialization serializer for the edit-group destination, taken from that
 * destination's companion object.
 */
package navigation.destinations;

import kotlinx.serialization.KSerializer;

public final class EditGroupDestinationSerializer {
   public final KSerializer<ChatGraphDestinations.EditGroupDestination> serializer() {
      KSerializer<ChatGraphDestinations.EditGroupDestination> serializer = ChatGraphDestinations.EditGroupDestination.Companion.serializer();
      return serializer;
   }
}
