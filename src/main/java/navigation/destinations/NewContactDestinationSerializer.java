/*
 * Returns the kotlinx.serialization serializer for the new-contact destination, taken from that
 * destination's companion object.
 */
package navigation.destinations;

import kotlinx.serialization.KSerializer;

public final class NewContactDestinationSerializer {
   public final KSerializer<GeneralGraphDestinations.NewContactDestination> serializer() {
      KSerializer<GeneralGraphDestinations.NewContactDestination> serializer = GeneralGraphDestinations.NewContactDestination.Companion.serializer();
      return serializer;
   }
}
