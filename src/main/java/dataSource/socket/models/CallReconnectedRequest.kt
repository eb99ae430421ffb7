/*
 * Serializable request payload carrying only the identifier of a call room.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallReconnectedRequest(val callRoomId: String)
