/*
 * Returns the kotlinx KSerializer for CallCreateWebRTCAckResponse by delegating to its companion's
 * serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class CallCreateWebRTCAckResponseSerializer {
   public final KSerializer<CallCreateWebRTCAckResponse> serializer() {
      return CallCreateWebRTCAckResponse.Companion.serializer();
   }
}
