/*
 * Saves a batch of messages, then refreshes each chat in the batch with its newest message.
 * InsertMessagesWork stores the messages first; the batch is then grouped by chatId, and the
 * highest sortId in each group drives one chat update.
 */
package app.sync

import dataModel.Message
import app.messages.MessageMapper

class GroupMessagesByChatCoroutine (
    private val chatRepository: MessageRepository,
    private val messages: List<Message>
){
    suspend operator fun invoke() {
        chatRepository.dataBase.withDatabase(InsertMessagesWork(chatRepository, messages))
        // Example: chat A with sortIds 3 and 7 and chat B with 5 yield A with 7 and B with 5.
        val latestPerChat = messages.groupBy { it.chatId }
            .mapValues { (_, msgs) -> msgs.maxByOrNull { it.sortId } }

        for (msg in latestPerChat.values.filterNotNull()) {
            val currentUserId = (chatRepository.userLocalDataSource as CurrentUserProvider).savedIdentifier
            // The status is only kept for messages without a sender or sent by the current user.
            chatRepository.chatDataBase.updateChatMessage(chatId = msg.chatId, messageId = msg.id, lastMessageStatus = if (msg.senderId.isNullOrEmpty() || msg.senderId == currentUserId) msg.status else null, lastMessageType = MessageMapper.getMessageTypeLabel(msg.type, msg.content), lastSeenMessageId = msg.createdAt?.toString())
        }
    }

}
