/*
 * Returns the kotlinx KSerializer for DeletedForEveryoneData by delegating to its companion's
 * serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class DeletedForEveryoneDataSerializer {
   public final KSerializer<DeletedForEveryoneData> serializer() {
      return DeletedForEveryoneData.Companion.serializer();
   }
}
