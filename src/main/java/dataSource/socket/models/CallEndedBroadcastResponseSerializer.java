/*
 * Returns the kotlinx KSerializer for CallEndedBroadcastResponse by delegating to its companion's
 * serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class CallEndedBroadcastResponseSerializer {
   public final KSerializer<CallEndedBroadcastResponse> serializer() {
      return CallEndedBroadcastResponse.Companion.serializer();
   }
}
