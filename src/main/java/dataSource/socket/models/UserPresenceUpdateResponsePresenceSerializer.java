/*
 * Returns the kotlinx KSerializer for the nested UserPresenceUpdateResponse.Presence type,
 * delegating to its companion's serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class UserPresenceUpdateResponsePresenceSerializer {
   public final KSerializer<UserPresenceUpdateResponse.Presence> serializer() {
      return UserPresenceUpdateResponse.Presence.Companion.serializer();
   }
}
