/*
 * Returns the kotlinx.serialization serializer for the call-detail destination, taken from that
 * destination's companion object.
 */
package navigation.destinations;

import kotlinx.serialization.KSerializer;

public final class CallDetailDestinationSerializer {
   public final KSerializer<CallsGraphDestinations.CallDetailDestination> serializer() {
      KSerializer<CallsGraphDestinations.CallDetailDestination> serializer = CallsGraphDestinations.CallDetailDestination.Companion.serializer();
      return serializer;
   }
}
