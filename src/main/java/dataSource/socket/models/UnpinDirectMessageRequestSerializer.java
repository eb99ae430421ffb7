/*
 * Returns the kotlinx KSerializer for UnpinDirectMessageRequest by delegating to its companion's
 * serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class UnpinDirectMessageRequestSerializer {
   public final KSerializer<UnpinDirectMessageRequest> serializer() {
      return UnpinDirectMessageRequest.Companion.serializer();
   }
}
