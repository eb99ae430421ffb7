/*
 * Serializable payload that names only the call room to join.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallJoinRequest(
    val callRoomId: String
)
