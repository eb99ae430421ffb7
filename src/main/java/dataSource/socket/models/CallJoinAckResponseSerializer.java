/*
 * Returns the kotlinx KSerializer for CallJoinAckResponse by delegating to its companion's
 * serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class CallJoinAckResponseSerializer {
   public final KSerializer<CallJoinAckResponse> serializer() {
      return CallJoinAckResponse.Companion.serializer();
   }
}
