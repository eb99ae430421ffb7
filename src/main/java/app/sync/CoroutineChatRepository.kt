/*
 * Exposes chat updates as suspend functions that switch to the injected ioDispatcher before
 * touching storage, so callers may invoke them from any dispatcher. Most methods build a job
 * object, hand it this repository and the call's arguments, and invoke it at once with (). The
 * job's own code then does the work. updateReceiptCursors instead calls the
 * updateReceiptCursorsDispatch extension, which reaches the database through
 * dataBase.withDatabase.
 */
package app.sync

import dataModel.Chat
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class CoroutineChatRepository(
    val dataBase: DatabaseManager,
    val ioDispatcher: CoroutineDispatcher
) : ArchiveRepositoryHolder {

    /**
     * Yields the receiver id only for a DIRECT chat whose id is non-null and not blank. Any other
     * chat type, or an id made only of whitespace, gives null.
     */
    private fun receiverIdOrNull(chat: Chat): String? {
        val receiverId = chat.receiverId
        return receiverId?.takeIf { chat.type == ChatType.DIRECT && !receiverId.isBlank() }
    }

    suspend fun insertMessage(chatId: String, messageId: String, status: MessageStatus, content: String?, timestamp: String?, count: Int) {
        withContext(ioDispatcher) {
            ApplyIncomingHomePreviewJob(
                this@CoroutineChatRepository,
                messageId,
                status,
                content,
                timestamp,
                count,
                chatId
            )()
        }
    }



    suspend fun deleteChat(chatId: String) {
        withContext(ioDispatcher) {
            LoadChatSettingsBlock(this@CoroutineChatRepository, chatId)()
        }
    }

    /**
     * withContext returns the FetchChatSummary object itself, built on the I/O dispatcher and
     * typed as Any?.
     */
    suspend fun loadChat(chatId: String): Any? {
        return withContext(ioDispatcher) {
            FetchChatSummary(this@CoroutineChatRepository, chatId)
        }
    }

    suspend fun clearChatMessages(chatId: String) {
        withContext(ioDispatcher) {
            ResetUnreadCountTask(this@CoroutineChatRepository, chatId)()
        }
    }

    suspend fun updateChatReceiver(chatId: String, newChatId: String) {
        // If either id is blank, the method returns at once without switching dispatchers.
        // StoreChatEntry takes newChatId first, then chatId.
        if (!chatId.isBlank() && !newChatId.isBlank()) {
            withContext(ioDispatcher) {
                StoreChatEntry(this@CoroutineChatRepository, newChatId, chatId)()
            }
        }
    }

    suspend fun updateChatFlag(chatId: String, isArchived: Boolean) {
        withContext(ioDispatcher) {
            ArchiveChatTask(this@CoroutineChatRepository, isArchived, chatId)()
        }
    }

    suspend fun updateChatMessage(chatId: String, messageId: String, chatStatus: MessageStatus, messageType: String?, lastMessageTimestamp: String?) {
        withContext(ioDispatcher) {
            // The constructor order puts chatStatus ahead of messageId, unlike this method's
            // parameter order.
            UpdateLastMessageWrapperCoroutine(
                this@CoroutineChatRepository,
                chatId,
                chatStatus,
                messageId,
                messageType,
                lastMessageTimestamp
            )()
        }
    }

    suspend fun updateChatStatus(chatId: String, chatStatus: MessageStatus) {
        withContext(ioDispatcher) {
            UpdateMessageStatusJob(this@CoroutineChatRepository, chatStatus, chatId)()
        }
    }

    suspend fun setChatMuted(chatId: String, isMuted: Boolean) {
        withContext(ioDispatcher) {
            SetChatPinJob(this@CoroutineChatRepository, chatId, isMuted)
        }
    }

    suspend fun updateReceiptCursors(chatId: String, cursor1: String, cursor2: String, cursor3: String, cursor4: String) {
        withContext(ioDispatcher) {
            // The four cursors pass through in order as the read, delivered, seen and sync
            // cursors.
            this@CoroutineChatRepository.updateReceiptCursorsDispatch(chatId, cursor1, cursor2, cursor3, cursor4)
        }
    }


}
