/*
 * Serializable payload with one required callRoomId; decoding input that lacks it throws.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallStatusRequest(
    val callRoomId: String,
)
