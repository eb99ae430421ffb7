/*
 * Returns the kotlinx.serialization serializer for the call-screen destination, taken from that
 * destination's companion object.
 */
package navigation.destinations;

import kotlinx.serialization.KSerializer;

public final class CallScreenDestinationSerializer {
   public final KSerializer<CallsGraphDestinations.CallScreenDestination> serializer() {
      KSerializer<CallsGraphDestinations.CallScreenDestination> serializer = CallsGraphDestinations.CallScreenDestination.Companion.serializer();
      return serializer;
   }
}
