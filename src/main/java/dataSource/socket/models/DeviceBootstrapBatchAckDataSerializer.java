/*
 * Returns the kotlinx KSerializer for DeviceBootstrapBatchAckData by delegating to its companion's
 * serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class DeviceBootstrapBatchAckDataSerializer {
   public final KSerializer<DeviceBootstrapBatchAckData> serializer() {
      return DeviceBootstrapBatchAckData.Companion.serializer();
   }
}
