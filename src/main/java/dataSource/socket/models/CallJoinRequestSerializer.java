/*
 * Returns the kotlinx KSerializer for CallJoinRequest, taken from its companion's serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class CallJoinRequestSerializer {
   public final KSerializer<CallJoinRequest> serializer() {
      return CallJoinRequest.Companion.serializer();
   }
}
