/*
 * Kotlinx-serializable pair of call room id and transport id, both required strings.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallRestartIceRequest(
    val callRoomId: String,
    val transportId: String
)
