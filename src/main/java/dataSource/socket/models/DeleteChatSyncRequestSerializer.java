/*
 * Returns the kotlinx KSerializer for DeleteChatSyncRequest by delegating to its companion's
 * serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class DeleteChatSyncRequestSerializer {
   public final KSerializer<DeleteChatSyncRequest> serializer() {
      return DeleteChatSyncRequest.Companion.serializer();
   }
}
