/*
 * Serializable payload holding a list of user IDs, required when decoding because it has no
 * default.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
internal data class UserPresenceContactsRequest(val userIds: List<String>)
