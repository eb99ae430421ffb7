/*
 * Serializable pair of optional room and callee ids; missing fields decode as null.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallBusyResponse(
    val callRoomId: String? = null,
    val calleeId: String? = null,
)
