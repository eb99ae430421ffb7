/*
 * Kotlinx-serializable ringing response holding just one required call room id.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallRingingResponse(
    val callRoomId: String
)
