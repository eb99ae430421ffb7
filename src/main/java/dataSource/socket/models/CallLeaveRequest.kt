/*
 * Serializable request holding only the ID of the call room to leave.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallLeaveRequest(
    val callRoomId: String
)
