/*
 * Returns the kotlinx KSerializer for CallEndedRequest, taken from its companion's serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class CallEndedRequestSerializer {
   public final KSerializer<CallEndedRequest> serializer() {
      return CallEndedRequest.Companion.serializer();
   }
}
