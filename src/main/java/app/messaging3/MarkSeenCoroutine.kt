/*
 * Marks a message read in the repository, then, if canSeen allows, resets its seen-synced flag and
 * sends the sender a seen ack.
 */
package app.messaging3

import co.touchlab.kermit.Logger
import dataModel.Message
import app.chat.status.MessageStatus

internal suspend fun MessageActionHandler.markSeen(message: Message) {
    val currentMessage = chatRepository.getMessageById(message.id)
    // READ on either the stored or the passed copy skips every write and the ack.
    if (currentMessage?.status == MessageStatus.READ ||
        message.status == MessageStatus.READ
    ) {
        Logger.i("MessageActionHandler: ${message.id} already READ, skipping SEEN ack")
        return
    }
    chatRepository.markReceivedMessagesAsRead(chatId, message.id)
    // The stored copy's canSeen wins; the passed value applies only when no copy is stored.
    if (!(currentMessage?.canSeen ?: message.canSeen)) {
        Logger.i("MessageActionHandler: canSeen=false, skipping SEEN ack for ${message.id}")
        return
    }
    chatRepository.updateSeenSynced(message.id, false)
    val recipientId = message.senderId ?: ""
    socketRepository.sendMessageSeenAck(recipientId, chatId, listOf(message.id))
    Logger.i("MessageActionHandler: Marked message ${message.id} and all older received messages as read")
}
