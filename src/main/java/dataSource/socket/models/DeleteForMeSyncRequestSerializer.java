/*
 * Returns the kotlinx KSerializer for DeleteForMeSyncRequest by delegating to its companion's
 * serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class DeleteForMeSyncRequestSerializer {
   public final KSerializer<DeleteForMeSyncRequest> serializer() {
      return DeleteForMeSyncRequest.Companion.serializer();
   }
}
