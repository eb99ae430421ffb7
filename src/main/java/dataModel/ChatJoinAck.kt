/*
 * Carries one user's join acknowledgement for a chat, including whether they may view last-seen
 * times.
 */
package dataModel

data class ChatJoinAck(
    val chatId: String,
    val userId: String,
    val canViewLastSeen: Boolean
)
