/*
 * Serializable request data that carries the identifier of the call room being rejected.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallRejectedRequest(
    val callRoomId: String
)
