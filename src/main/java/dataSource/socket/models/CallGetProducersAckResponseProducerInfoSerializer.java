/*
 * Returns the kotlinx KSerializer for the nested CallGetProducersAckResponse.ProducerInfo type,
 * delegating to its companion's serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class CallGetProducersAckResponseProducerInfoSerializer {
   public final KSerializer<CallGetProducersAckResponse.ProducerInfo> serializer() {
      return CallGetProducersAckResponse.ProducerInfo.Companion.serializer();
   }
}
