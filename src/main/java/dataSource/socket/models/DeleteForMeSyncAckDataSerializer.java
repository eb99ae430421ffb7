/*
 * Returns the kotlinx KSerializer for DeleteForMeSyncAckData by delegating to its companion's
 * serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class DeleteForMeSyncAckDataSerializer {
   public final KSerializer<DeleteForMeSyncAckData> serializer() {
      return DeleteForMeSyncAckData.Companion.serializer();
   }
}
