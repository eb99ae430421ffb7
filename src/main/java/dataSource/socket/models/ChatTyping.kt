/*
 * Serializable chat, receiver and type strings; messageType may be omitted, defaulting to null.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class ChatTyping(
    val chatId: String,
    val receiverId: String,
    val chatType: String,
    val messageType: String? = null
)
