/*
 * Returns the kotlinx KSerializer for CallConsumeAckResponse by delegating to its companion's
 * serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class CallConsumeAckResponseSerializer {
   public final KSerializer<CallConsumeAckResponse> serializer() {
      return CallConsumeAckResponse.Companion.serializer();
   }
}
