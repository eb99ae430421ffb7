/*
 * Returns the kotlinx KSerializer for DeleteDirectMessage by delegating to its companion's
 * serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class DeleteDirectMessageSerializer {
   public final KSerializer<DeleteDirectMessage> serializer() {
      return DeleteDirectMessage.Companion.serializer();
   }
}
