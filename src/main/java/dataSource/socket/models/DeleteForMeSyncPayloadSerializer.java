/*
 * Returns the kotlinx KSerializer for DeleteForMeSyncPayload by delegating to its companion's
 * serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class DeleteForMeSyncPayloadSerializer {
   public final KSerializer<DeleteForMeSyncPayload> serializer() {
      return DeleteForMeSyncPayload.Companion.serializer();
   }
}
