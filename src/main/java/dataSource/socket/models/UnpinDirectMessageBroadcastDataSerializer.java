/*
 * Returns the kotlinx KSerializer for UnpinDirectMessageBroadcastData by delegating to its
 * companion's serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class UnpinDirectMessageBroadcastDataSerializer {
   public final KSerializer<UnpinDirectMessageBroadcastData> serializer() {
      return UnpinDirectMessageBroadcastData.Companion.serializer();
   }
}
