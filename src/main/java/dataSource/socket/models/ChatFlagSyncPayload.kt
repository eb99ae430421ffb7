/*
 * Serializable chat id and boolean value, both of which must be present when decoding.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class ChatFlagSyncPayload(val chatId: String, val value: Boolean) {

    override fun toString(): String {
        return "ChatFlagSyncPayload(chatId=$chatId, value=$value)"
    }
}
