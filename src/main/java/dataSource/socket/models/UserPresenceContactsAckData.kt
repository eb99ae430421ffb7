/*
 * Serializable wrapper for presence entries; a payload without a presences field decodes to an
 * empty list.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
internal data class UserPresenceContactsAckData(
    val presences: List<UserPresenceUpdateResponse> = emptyList()
)
