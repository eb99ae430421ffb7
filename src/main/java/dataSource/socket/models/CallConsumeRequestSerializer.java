/*
 * Returns the kotlinx KSerializer for CallConsumeRequest, taken from its companion's serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class CallConsumeRequestSerializer {
   public final KSerializer<CallConsumeRequest> serializer() {
      return CallConsumeRequest.Companion.serializer();
   }
}
