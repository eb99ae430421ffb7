/*
 * Kotlinx-serializable response whose single field is the call room id string.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallRingingAcceptedResponse(
    val callRoomId: String,
)
