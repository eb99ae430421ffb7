/*
 * Returns the kotlinx KSerializer for the nested DeleteForMeSyncRequest.DeviceEnvelope type,
 * delegating to its companion's serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class DeleteForMeSyncRequestDeviceEnvelopeSerializer {
   public final KSerializer<DeleteForMeSyncRequest.DeviceEnvelope> serializer() {
      return DeleteForMeSyncRequest.DeviceEnvelope.Companion.serializer();
   }
}
