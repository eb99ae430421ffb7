/*
 * Pairs a group id with an integer online count for serialization.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class GroupMembersOnlineData(
    val groupId: String,
    val onlineCount: Int
)
