/*
 * Returns the kotlinx KSerializer for DeviceBootstrapAcceptedPayload by delegating to its
 * companion's serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class DeviceBootstrapAcceptedPayloadSerializer {
   public final KSerializer<DeviceBootstrapAcceptedPayload> serializer() {
      return DeviceBootstrapAcceptedPayload.Companion.serializer();
   }
}
