/*
 * Which messages belong to a direct chat: those sent by me, by the other user, or with no sender
 * (system rows). A blank other user id accepts any sender.
 */
package app.chat2

import dataModel.Message

object ChatMessageRules {
    fun belongsToChat(message: Message, userId: String, otherUserId: String): Boolean {
        val sender = message.senderId
        if (sender.isNullOrBlank() || otherUserId.isBlank()) return true
        return sender == userId || sender == otherUserId
    }
}
