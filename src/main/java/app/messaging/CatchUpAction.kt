package app.messaging

import app.chat.status.MessageStatus
import app.sync.AppSettings
import app.sync.CoroutineChatRepository
import app.imageloader.CommonUtils
import dataModel.Message
import kotlinx.coroutines.sync.withLock

/**
 * Writes the latest message of each chat in [chatIds] to the chat list, one chat at a time under
 * that chat's mutex. Afterwards, in a `finally`, resets [owner]'s catch-up state and restarts
 * catch-up if messages were buffered in the meantime.
 */
internal class CatchUpAction(
    private val owner: ChatSyncManager,
    private val chatIds: List<String>,
    private val messagesById: HashMap<String, Message>,
) {

    @Suppress("LongMethod")
    suspend fun run() {
        try {
            // The cast is inside the try, so if it throws, the finally block still resets the
            // catch-up state. The saved identifier tells our own messages apart from remote ones.
            val ownerId = (owner.currentUserProvider as AppSettings).getSavedIdentifier()
            for (chatId in chatIds) {
                val chatMutex = owner.getChatMutex(chatId)
                // Holding the chat's mutex keeps the read-marker flush and the insert for one chat
                // from interleaving with other holders of that mutex.
                chatMutex.withLock {
                    // Apply read status for this chat before inserting messages
                    if (owner.chatReadMarkers[chatId] != null) {
                        owner.flushIfIdle(chatId)
                    }

                    messagesById[chatId]?.let { m ->
                        val message = owner.resolveMessage(m)
                        // A null or empty sender counts as our own message, so it keeps its
                        // status. Remote messages are written with a null status.
                        val isRemote = !message.senderId.isNullOrEmpty() && message.senderId != ownerId
                        val status: MessageStatus? = if (isRemote) null else message.status
                        // Deleted messages show fixed placeholder text instead of a label built
                        // from the type and content.
                        val lastMessage = if (message.status == MessageStatus.DELETED) {
                            "این پیام حذف شده است"
                        } else {
                            CommonUtils.getMessageTypeLabel(message.type, message.content)
                        }

                        (owner.chatRepository as CoroutineChatRepository).insertMessage(
                            chatId = chatId,
                            messageId = message.id,
                            messageStatus = status,
                            lastMessage = lastMessage,
                            lastMessageTime = System.currentTimeMillis().toString(),
                            unreadCount = 0
                        )
                    }
                }
            }
        } finally {
                    // Reset counter for the next catch up
                    owner.ackedMessageIds.clear()
                    owner.archivedChatIds.clear()
                    owner.catchUpCounts.clear()
                    owner.catchUpQueue.clear()
                    // The count is reset only when it is exactly 2. Any other value is left as it
                    // is.
                    owner.activeCount.compareAndSet(2, 0)
                    owner.catchUpReady.set(false)
                    owner.catchUpStarted.set(false)

                    // The buffer check and the restart run as one step with respect to other code
                    // holding owner.lock.
                    synchronized(owner.lock) {
                        // Restart catch-up if messages were buffered while this one ran
                        if (owner.chatBuffers.isNotEmpty()) {
                            owner.restartCatchUp()
                        }
                    }
                }
            }
}
