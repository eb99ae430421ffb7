/*
 * Serializable payload that identifies one group by its id string alone.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class GroupChatPresenceScope(
    val groupId: String
)
