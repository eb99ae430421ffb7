/*
 * Serializable value holding a chat id, the last delivered message id and a sender id.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class DirectMessageDeliverAck(val chatId: String, val lastDeliveredMsgId: String, val senderId: String){
    companion object
}
