/*
 * Returns the kotlinx.serialization serializer for the web-view destination, taken from that
 * destination's companion object.
 */
package navigation.destinations;

import kotlinx.serialization.KSerializer;

public final class WebViewDestinationSerializer {
   public final KSerializer<GeneralGraphDestinations.WebViewDestination> serializer() {
      KSerializer<GeneralGraphDestinations.WebViewDestination> serializer = GeneralGraphDestinations.WebViewDestination.Companion.serializer();
      return serializer;
   }
}
