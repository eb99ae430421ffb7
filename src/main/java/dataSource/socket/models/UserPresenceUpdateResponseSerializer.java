/*
 * Returns the kotlinx KSerializer for UserPresenceUpdateResponse by delegating to its companion's
 * serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class UserPresenceUpdateResponseSerializer {
   public final KSerializer<UserPresenceUpdateResponse> serializer() {
      return UserPresenceUpdateResponse.Companion.serializer();
   }
}
