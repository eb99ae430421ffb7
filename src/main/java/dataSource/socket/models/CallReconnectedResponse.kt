/*
 * Serializable response payload holding only a call room identifier string.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallReconnectedResponse(val callRoomId: String)
