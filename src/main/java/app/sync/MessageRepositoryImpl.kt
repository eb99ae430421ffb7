/*
 * Implements MessageRepository over a local database. Each public override switches to
 * ioDispatcher and runs one action inside dataBase.withDatabase. The private helpers maintain the
 * chat's last-message preview in chatDataBase. They write it only while the message is still the
 * chat's last one, and they clear the status on messages from other senders. getLastMessageId and
 * updateBaseTime wrap their work in runCatching, so a failure becomes null or is dropped.
 */
package app.sync

import app.common.messagePreview
import app.database.DatabaseManager
import app.chat.status.MessageStatus
import app.repository.ArchiveRepositoryHolder
import app.chat.sync.MessageRepository
import datasource.UserLocalDataSource
import com.sky.database.Database
import dataModel.Chat
import dataModel.Message
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class MessageRepositoryImpl(
    private val dataBase: DatabaseManager,
    private val ioDispatcher: CoroutineDispatcher,
    private val chatDataBase: ArchiveRepositoryHolder,
    private val userLocalDataSource: UserLocalDataSource,
) : MessageRepository {

    // Stores a single message row; type and status are kept in lower case.
    private suspend fun insertMessage(database: Database, message: Message) {
        // Booleans are stored as 1L or 0L, a null createdAt stays null rather than becoming a
        // string, and the sixth column is always written as null.
        database.messageTableQueries.insert(
            message.id,
            message.chatId,
            message.senderId,
            message.type.value.lowercase(),
            message.content,
            null,
            message.status.value.lowercase(),
            message.createdAt?.toString(),
            message.replyToId,
            message.replyToAttachmentId,
            if (message.isForward) 1L else 0L,
            if (message.canSeen) 1L else 0L,
            message.deviceEventSeq,
        )
    }

    // Makes the message the chat's last message, stamped with the current time.
    private suspend fun updateChatLastMessage(message: Message) {
        // The preview time is the moment of this call, not message.createdAt.
        val now = System.currentTimeMillis()
        val userId = userLocalDataSource.getSecondaryToken()
        // The secondary token is compared with senderId, so here it stands for the current user's
        // id. A null or empty senderId counts as the user's own message: senderId "a" with user id
        // "b" gives a null status, while a null senderId keeps message.status.
        val senderId = message.senderId
        // The status is only shown for messages sent by the current user
        val status = if (!senderId.isNullOrEmpty() && message.senderId != userId) null else message.status
        chatDataBase.updateLastMessage(
            message.chatId,
            message.id,
            status,
            messagePreview(message.type, message.content),
            now.toString(),
        )
    }

    // Refreshes the chat preview only while the given message is still the chat's last one.
    private suspend fun updateChatLastMessageIfCurrent(message: Message, messageId: String, time: Long) {
        val chat: Chat? = chatDataBase.getChat(message.chatId)
        // A missing chat gives a null lastMessageId, which never equals the non-null messageId, so
        // nothing is written.
        if (chat?.lastMessageId == messageId) {
            val userId = userLocalDataSource.getSecondaryToken()
            val senderId = message.senderId
            // This applies the same ownership rule, but the caller's time, not the clock, becomes
            // the preview time.
            val status = if (!senderId.isNullOrEmpty() && message.senderId != userId) null else message.status
            chatDataBase.updateLastMessage(
                message.chatId,
                messageId,
                status,
                messagePreview(message.type, message.content),
                time.toString(),
            )
        }
    }

    // Applies a status change to the chat preview while the message is still the chat's last one.
    private suspend fun updateChatLastMessageStatus(message: Message, messageId: String, status: MessageStatus) {
        val chat: Chat? = chatDataBase.getChat(message.chatId)
        if (chat?.lastMessageId == messageId) {
            val userId = userLocalDataSource.getSecondaryToken()
            val senderId = message.senderId
            // This is true when senderId is null, empty or equal to the user id, which matches the
            // status rule of the other helpers.
            val isOwnMessage = !(!senderId.isNullOrEmpty() && message.senderId != userId)
            // A deletion replaces the preview text with a fixed literal and reuses the chat's
            // existing updatedAt as the time.
            if (status == MessageStatus.DELETED) {
                chatDataBase.updateLastMessage(
                    message.chatId,
                    messageId,
                    if (isOwnMessage) status else null,
                    "\u0627\u06cc\u0646 \u067e\u06cc\u0627\u0645 \u062d\u0630\u0641 \u0634\u062f\u0647 \u0627\u0633\u062a",
                    chat?.updatedAt?.toString(),
                )
            } else {
                // Other statuses change only the stored status; the preview text and time stay as
                // they were.
                chatDataBase.updateLastMessageStatus(message.chatId, if (isOwnMessage) status else null)
            }
        }
    }

    /**
     * The repository itself is handed over as source, along with the id and the new status.
     */
    override suspend fun updateMessageStatus(
        messageId: String,
        status: MessageStatus
    ) = withContext(ioDispatcher) {
        dataBase.withDatabase {
            UpdateMessageCollectionInternal(
                messageId = messageId,
                status = status,
                source = this@MessageRepositoryImpl
            )
        }
    }

    override suspend fun updateCanSeenFromServer(
        messageId: String,
        canSeen: Boolean
    ) = withContext(ioDispatcher) {
        dataBase.withDatabase {
            updateCanSeenById(
                messageId = messageId,
                canSeen = canSeen
            )
        }
    }

    override suspend fun updateForwardStatus(messageId: String) =
        withContext(ioDispatcher) {
            dataBase.withDatabase {
                updateForwardStatusById(messageId)
            }
        }

    override suspend fun allDeleted(chatId: String) =
        withContext(ioDispatcher) {
            dataBase.withDatabase {
                DeleteMessagesByChatIdAction(chatId)
            }
        }

    /**
     * Any exception from the database block becomes null, so callers cannot tell a failure from a
     * chat with no message.
     */
    override suspend fun getLastMessageId(chatId: String): String? =
        withContext(ioDispatcher) {
            runCatching {
                dataBase.withDatabase {
                    getChatMessage(chatId)
                }
            }.getOrNull()
        }

    /**
     * Failures are caught and discarded; the function returns Unit whether or not the write
     * succeeded.
     */
    override suspend fun updateBaseTime(messageId: String, baseTime: String) {
        withContext(ioDispatcher) {
            runCatching {
                dataBase.withDatabase {
                    TruncateCurrentChatAllRunner(messageId, baseTime)
                }
            }
        }

    }
}
