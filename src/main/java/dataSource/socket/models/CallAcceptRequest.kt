/*
 * Serializable request that carries only a call room ID string.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallAcceptRequest(
    val callRoomId: String
)
