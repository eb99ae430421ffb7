/*
 * Returns the kotlinx KSerializer for DeleteChatSyncAckData by delegating to its companion's
 * serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class DeleteChatSyncAckDataSerializer {
   public final KSerializer<DeleteChatSyncAckData> serializer() {
      return DeleteChatSyncAckData.Companion.serializer();
   }
}
