/*
 * Returns the kotlinx KSerializer for UserPresenceContactsRequest by delegating to its companion's
 * serializer().
 */
package dataSource.socket.models;

import kotlinx.serialization.KSerializer;

public final class UserPresenceContactsRequestSerializer {
   public final KSerializer<UserPresenceContactsRequest> serializer() {
      return UserPresenceContactsRequest.Companion.serializer();
   }
}
