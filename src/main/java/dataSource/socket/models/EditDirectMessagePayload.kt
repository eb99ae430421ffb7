/*
 * Serializable socket payload for editing a direct message, with every field optional and null by
 * default.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class EditDirectMessagePayload(
    val content: String? = null,
    val hashtags: List<String>? = null,
    val timestamp: Long? = null
)
