/*
 * Returns the kotlinx KSerializer for DeleteDirectChat, taken from its companion's serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class DeleteDirectChatSerializer {
   public final KSerializer<DeleteDirectChat> serializer() {
      return DeleteDirectChat.Companion.serializer();
   }
}
