/*
 * Returns the kotlinx KSerializer for UserPresenceContactsAckData by delegating to its companion's
 * serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class UserPresenceContactsAckDataSerializer {
   public final KSerializer<UserPresenceContactsAckData> serializer() {
      return UserPresenceContactsAckData.Companion.serializer();
   }
}
