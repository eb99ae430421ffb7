/*
 * Returns the kotlinx KSerializer for DeleteForEveryoneSyncAckData by delegating to its
 * companion's serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class DeleteForEveryoneSyncAckDataSerializer {
   public final KSerializer<DeleteForEveryoneSyncAckData> serializer() {
      return DeleteForEveryoneSyncAckData.Companion.serializer();
   }
}
