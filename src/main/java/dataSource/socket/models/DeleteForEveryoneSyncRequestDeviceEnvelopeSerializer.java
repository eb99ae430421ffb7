/*
 * Returns the kotlinx KSerializer for the nested DeleteForEveryoneSyncRequest.DeviceEnvelope type,
 * delegating to its companion's serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class DeleteForEveryoneSyncRequestDeviceEnvelopeSerializer {
   public final KSerializer<DeleteForEveryoneSyncRequest.DeviceEnvelope> serializer() {
      return DeleteForEveryoneSyncRequest.DeviceEnvelope.Companion.serializer();
   }
}
