/*
 * Returns the kotlinx KSerializer for CallCreateWebRTCRequest by delegating to its companion's
 * serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class CallCreateWebRTCRequestSerializer {
   public final KSerializer<CallCreateWebRTCRequest> serializer() {
      return CallCreateWebRTCRequest.Companion.serializer();
   }
}
