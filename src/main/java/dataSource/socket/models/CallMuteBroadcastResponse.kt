/*
 * Serializable socket broadcast whose fields all default to null, so payloads omitting any key
 * still decode.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallMuteBroadcastResponse(
    val callRoomId: String? = null,

    val producerId: String? = null,

    val userId: String? = null,
    val deviceId: String? = null,

    val kind: String? = null,
)
