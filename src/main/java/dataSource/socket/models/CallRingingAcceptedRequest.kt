/*
 * Kotlinx-serializable request that carries only the call room id, nothing else.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallRingingAcceptedRequest(
    val callRoomId: String,
)
