/*
 * Returns the kotlinx KSerializer for CallIncomingResponse by delegating to its companion's
 * serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class CallIncomingResponseSerializer {
   public final KSerializer<CallIncomingResponse> serializer() {
      return CallIncomingResponse.Companion.serializer();
   }
}
