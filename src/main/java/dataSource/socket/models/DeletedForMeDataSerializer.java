/*
 * Returns the kotlinx KSerializer for DeletedForMeData, taken from its companion's serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class DeletedForMeDataSerializer {
   public final KSerializer<DeletedForMeData> serializer() {
      return DeletedForMeData.Companion.serializer();
   }
}
