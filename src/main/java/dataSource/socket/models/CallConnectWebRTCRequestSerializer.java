/*
 * Returns the kotlinx KSerializer for CallConnectWebRTCRequest by delegating to its companion's
 * serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class CallConnectWebRTCRequestSerializer {
   public final KSerializer<CallConnectWebRTCRequest> serializer() {
      return CallConnectWebRTCRequest.Companion.serializer();
   }
}
