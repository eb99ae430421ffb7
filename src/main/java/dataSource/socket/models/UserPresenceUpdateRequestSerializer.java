/*
 * Returns the kotlinx KSerializer for UserPresenceUpdateRequest by delegating to its companion's
 * serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class UserPresenceUpdateRequestSerializer {
   public final KSerializer<UserPresenceUpdateRequest> serializer() {
      return UserPresenceUpdateRequest.Companion.serializer();
   }
}
