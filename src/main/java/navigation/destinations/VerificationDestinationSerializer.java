/*
 * Returns the kotlinx.serialization serializer for the login verification destination, taken from
 * that destination's companion object.
 */
package navigation.destinations;

import kotlinx.serialization.KSerializer;

public final class VerificationDestinationSerializer {
   public final KSerializer<LoginGraphDestinations.VerificationDestination> serializer() {
      KSerializer<LoginGraphDestinations.VerificationDestination> serializer = LoginGraphDestinations.VerificationDestination.Companion.serializer();
      return serializer;
   }
}
