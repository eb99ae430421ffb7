/*
 * Serializable presence record; userId, status and lastSeenAt have no defaults, so decoding
 * requires all three.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class PresenceUpdateData(
    val userId: String,
    val status: String,
    val lastSeenAt: Long
)
