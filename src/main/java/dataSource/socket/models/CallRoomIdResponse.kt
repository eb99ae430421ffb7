/*
 * Holds a single call room id, serializable both ways with kotlinx.serialization.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallRoomIdResponse(
    val callRoomId: String
)
