/*
 * Serializable record pairing a group identifier with its presence status string.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class GroupPresenceUpdateData(
    val groupId: String,
    val status: String
)
