/*
 * Looks up the rows keyed by messageId and clientId and derives one final status from both. It
 * then either folds the messageId row into an existing clientId row, or re-keys the messageId row
 * to clientId. Results leave the withDatabase block through three local vars, and the chat entry
 * is touched only after that block returns. The chat preview is rewritten only when the chat's
 * last message id is one of the two ids.
 */
package app.chat.sync

import app.chat.status.MessageStatus
import app.imageloader.CommonUtils
import app.config.LogRegistry
import app.media.MediaHelper
import app.util.AppHelpers
import com.sky.database.Database
import dataModel.Message
import java.util.Locale

// Reconciles a sent message with the server's response and refreshes the chat preview.
internal class ResolveDisplayNameSuspend(
    private val repository: MessageRepository,
    private val messageId: String,
    private val clientId: String
) {
    suspend operator fun invoke() {
        var chatIdForLog: String? = null
        var finalMessage: Message? = null
        var finalStatus = MessageStatus.SENT

        repository.database.withDatabase { database: Database ->
            val tableMessage = database.messageTableQueries
                .getMessageById(messageId)
                .executeAsOneOrNull()
            // The chat id comes only from the messageId row, so if that row is missing the chat
            // step after the block is skipped.
            chatIdForLog = tableMessage?.chatId

            val clientStatus = CommonUtils.findStatusOrDefault(tableMessage?.status)

            val serverTableMessage = database.messageTableQueries
                .getMessageById(clientId)
                .executeAsOneOrNull()

            val serverStatus = CommonUtils.findStatusOrDefault(serverTableMessage?.status)

            // DELETED on either row wins, then READ on the messageId row, else SENT; e.g. READ
            // with a server SENT gives READ, and SENT with a server DELETED gives DELETED.
            finalStatus = when {
                clientStatus == MessageStatus.DELETED || serverStatus == MessageStatus.DELETED -> MessageStatus.DELETED
                clientStatus == MessageStatus.READ -> MessageStatus.READ
                else -> MessageStatus.SENT
            }

            val existingSortId = tableMessage?.id
            val serverSortId = serverTableMessage?.id


            // These writes are not wrapped in a transaction, unlike the re-key branch below.
            if (serverTableMessage != null) {
                // Server row already exists → move attachments to it and delete the local client-id row.
                val conflictBranchMsg =
                    "MsgOrder: SEND_RESPONSE_CONFLICT_DELETE_CLIENT clientMessageId=$messageId (sortId=$existingSortId) " +
                            "serverMessageId=$clientId (existingSortId=$serverSortId) existingStatus=$serverStatus chatId=$chatIdForLog " +
                            "→ delete(client) keep(existing server row)"
                LogRegistry.DEFAULT.warn(conflictBranchMsg)

                // A DELETED, DELIVERED or READ clientId row keeps its status, and any other status
                // is replaced by finalStatus.
                if (serverStatus != MessageStatus.DELETED && serverStatus != MessageStatus.DELIVERED && serverStatus != MessageStatus.READ) {
                    // Lowercasing with Locale.ROOT keeps the stored status text the same on every
                    // device locale.
                    database.messageTableQueries.updateStatus(
                        finalStatus.value.lowercase(Locale.ROOT),
                        clientId
                    )
                }

                database.attachmentTableQueries.updateMessageId(
                    clientId,
                    messageId
                )

                database.messageTableQueries.delete(messageId)

                // The row is re-read after the writes so finalMessage reflects the kept row, and
                // it stays null if no such row is found.
                val finalRow = database.messageTableQueries
                    .getMessageById(clientId)
                    .executeAsOneOrNull()
                finalMessage = finalRow?.let { AppHelpers.toDomainMessage(it) }

                val conflictResultMsg =
                    "MsgOrder: SEND_RESPONSE_CONFLICT_RESULT finalMessageId=${finalMessage?.id} finalSortId=${finalMessage?.sortId} " +
                            "finalStatus=${finalMessage?.status} chatId=$chatIdForLog"
                LogRegistry.DEFAULT.warn(conflictResultMsg)
            } else {
                // Normal update: change id of existing row
                database.transaction {
                    database.messageTableQueries.updateMessageId(
                        id = clientId,
                        id_ = messageId
                    )

                    database.messageTableQueries.updateStatus(
                        finalStatus.value.lowercase(Locale.ROOT),
                        clientId
                    )

                    database.attachmentTableQueries.updateMessageId(
                        message_id = messageId,
                        id = clientId
                    )
                }
                val updatedMessage = database.messageTableQueries
                    .getMessageById(clientId)
                    .executeAsOneOrNull()
                finalMessage = updatedMessage?.let { AppHelpers.toDomainMessage(it) }

                val updateBranchMsg = "MsgOrder: SEND_RESPONSE_UPDATE clientMessageId=$messageId serverMessageId=$clientId " +
                        "sortId=$existingSortId→${finalMessage?.sortId} status=$finalStatus chatId=$chatIdForLog"
                LogRegistry.DEFAULT.info(updateBranchMsg)
            }
        }

        // No messageId row was found, so there is no chat to refresh.
        val chatId = chatIdForLog ?: return

        val entity = repository.chatDataBase.getChat(chatId)

        // Only refresh last-message preview if this message is the current lastMessageId
        val isLastMessage = entity?.lastMessageId == messageId ||
                entity?.lastMessageId == clientId
        // A missing chat entity compares null against both ids, so it also returns here.
        if (!isLastMessage) return

        val message = finalMessage ?: return
        // The cast throws if userLocalDataSource is not a PreferenceStore.
        val secondaryToken = (repository.userLocalDataSource as PreferenceStore).getSecondaryToken()

        // The status is shown only for messages with no sender, or with a sender that matches the
        // secondary token; all other messages get null.
        val lastStatus = when {
            message.senderId.isNullOrEmpty() || message.senderId == secondaryToken -> finalStatus
            else -> null
        }

        // A deleted message shows a fixed literal instead of the media-derived label.
        val displayText = if (finalStatus == MessageStatus.DELETED)
            "این پیام حذف شده است"
        else
            MediaHelper.getDisplayLabel(
                type = message.type,
                rawContent = MessageRepository.getDisplayContent(message)
            )
        // The chat entry now points at clientId, with createdAt as its update time, or null when
        // createdAt is absent.
        repository.chatDataBase.insertChat(
            chatId = chatId,
            messageId = clientId,
            messageStatus = lastStatus,
            lastMessage = displayText,
            updatedAt = message.createdAt?.toString()
        )
    }
}
