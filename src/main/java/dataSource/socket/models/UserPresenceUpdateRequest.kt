/*
 * Serializable payload carrying a single user ID string, required when decoding.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
internal data class UserPresenceUpdateRequest(val userId: String)
