/*
 * Serializable socket payload carrying a call room ID and a producer ID.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
internal data class CallMuteRequest(
    val callRoomId: String,
    val producerId: String
)
