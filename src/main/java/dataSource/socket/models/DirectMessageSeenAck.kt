/*
 * Serializable value holding a chat id, the last seen message id and a sender id.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class DirectMessageSeenAck(val chatId: String, val lastSeenMsgId: String, val senderId : String){
    companion object
}
