/*
 * Returns the kotlinx KSerializer for CallJoinWithWebRtcRequest by delegating to its companion's
 * serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class CallJoinWithWebRtcRequestSerializer {
   public final KSerializer<CallJoinWithWebRtcRequest> serializer() {
      return CallJoinWithWebRtcRequest.Companion.serializer();
   }
}
