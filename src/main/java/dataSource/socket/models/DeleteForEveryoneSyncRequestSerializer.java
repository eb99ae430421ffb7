/*
 * Returns the kotlinx KSerializer for DeleteForEveryoneSyncRequest by delegating to its
 * companion's serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class DeleteForEveryoneSyncRequestSerializer {
   public final KSerializer<DeleteForEveryoneSyncRequest> serializer() {
      return DeleteForEveryoneSyncRequest.Companion.serializer();
   }
}
