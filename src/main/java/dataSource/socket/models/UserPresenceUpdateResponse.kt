/*
 * Serializable model of a user presence update, pairing a user id with a nested presence record.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class UserPresenceUpdateResponse(
    val userId: String,
    val presence: Presence,
) {
    /**
     * In the presence record, only lastSeenAt must appear in input; a missing status decodes as
     * null and onlineDevices as 0.
     */
    @Serializable
    data class Presence(
        val status: String? = null,
        val lastSeenAt: Long,
        val onlineDevices: Int = 0,
    )
}
