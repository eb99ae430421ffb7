/*
 * Returns the kotlinx KSerializer for CallGetProducersAckResponse by delegating to its companion's
 * serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class CallGetProducersAckResponseSerializer {
   public final KSerializer<CallGetProducersAckResponse> serializer() {
      return CallGetProducersAckResponse.Companion.serializer();
   }
}
