/*
 * Returns the kotlinx.serialization serializer for the session-details settings destination, taken
 * from that destination's companion object.
 */
package navigation.destinations;

import kotlinx.serialization.KSerializer;

public final class SessionDetailsDestinationSerializer {
   public final KSerializer<SettingsGraphDestinations.SessionDetailsDestination> serializer() {
      KSerializer<SettingsGraphDestinations.SessionDetailsDestination> serializer = SettingsGraphDestinations.SessionDetailsDestination.Companion.serializer();
      return serializer;
   }
}
