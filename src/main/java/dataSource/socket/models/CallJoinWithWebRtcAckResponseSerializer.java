/*
 * Returns the kotlinx KSerializer for CallJoinWithWebRtcAckResponse by delegating to its
 * companion's serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class CallJoinWithWebRtcAckResponseSerializer {
   public final KSerializer<CallJoinWithWebRtcAckResponse> serializer() {
      return CallJoinWithWebRtcAckResponse.Companion.serializer();
   }
}
