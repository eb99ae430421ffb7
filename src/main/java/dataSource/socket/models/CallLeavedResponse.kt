/*
 * Serializable response pairing a call room ID with a user ID.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallLeavedResponse(
    val callRoomId: String,
    val userId: String,
)
