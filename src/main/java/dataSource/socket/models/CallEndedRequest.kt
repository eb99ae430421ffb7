/*
 * Serializable payload naming the call room whose call has ended.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallEndedRequest(
    val callRoomId: String
)
