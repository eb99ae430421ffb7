/*
 * Returns the kotlinx KSerializer for CallGetProducersRequest by delegating to its companion's
 * serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class CallGetProducersRequestSerializer {
   public final KSerializer<CallGetProducersRequest> serializer() {
      return CallGetProducersRequest.Companion.serializer();
   }
}
