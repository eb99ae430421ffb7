/*
 * Reconciles a locally sent message with the id the server returned for it. It reads the row under
 * the client id and any row under the server id, picks one status from both, and reports the chat
 * id, status and final message through the three Ref holders. With no server-id row, the client
 * row is moved onto the server id. Otherwise, the client row is deleted and the server row is
 * kept. Attachments are moved to the server id either way.
 */
package app.sync

import app.config.LogLevel2
import app.logging.Log2
import app.chat.status.MessageStatus
import com.sky.database.Database
import dataModel.Message
import app.util.toDomainMessage
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Callers read the results from the holders after return. messageHolder stays null if no row is
 * found under serverMessageId at the end.
 */
internal suspend fun Database.resolveSendConflict(
    clientMessageId: String,
    chatIdHolder: Ref.ObjectRef<String?>,
    serverMessageId: String,
    statusHolder: Ref.ObjectRef<MessageStatus>,
    messageHolder: Ref.ObjectRef<Message?>,
) {
    val existingByClient = messageTableQueries.getMessageById(clientMessageId).executeAsOneOrNull()
    chatIdHolder.element = existingByClient?.chatId
    // A missing row, or a status that MessageStatus.parse rejects, counts as PENDING.
    val clientStatus: MessageStatus = MessageStatus.parse(existingByClient?.status.orEmpty()) ?: MessageStatus.PENDING
    val serverRow = messageTableQueries.getMessageById(serverMessageId).executeAsOneOrNull()
    val serverStatus: MessageStatus = MessageStatus.parse(serverRow?.status.orEmpty()) ?: MessageStatus.PENDING
    val deletedStatus = MessageStatus.DELETED
    // DELETED on either side wins. Otherwise READ on the client is kept and anything else becomes
    // SENT. For example, client PENDING with server DELIVERED gives SENT.
    val safeStatus = if (clientStatus != deletedStatus && serverStatus != deletedStatus) {
        if (clientStatus == MessageStatus.READ) MessageStatus.READ else MessageStatus.SENT
    } else {
        deletedStatus
    }
    statusHolder.element = safeStatus

    val sortId = existingByClient?.id
    val existingSortId = serverRow?.id

    if (serverRow == null) {
        // The client row is given the server id and the chosen status in lowercase. The later
        // lookups depend on finding it under serverMessageId.
        messageTableQueries.updateMessage(serverMessageId, statusHolder.element.value.lowercase(Locale.ROOT), clientMessageId)
        // A UUIDv7 id carries its creation time in ms in its first 48 bits; only times from 2020 to 2100 are accepted
        val createdAt: Long? =
            if (serverMessageId.length == 36 && serverMessageId[8] == '-' && serverMessageId[13] == '-' && serverMessageId[14] == '7') {
                (serverMessageId.substring(0, 8) + serverMessageId.substring(9, 13)).toLongOrNull(16)
                    ?.takeIf { it in 1577836800000L until 4102444800001L }
            } else {
                null
            }
        // If the id is not such a UUIDv7, or its time is out of range, the stored creation time is
        // left unchanged.
        if (createdAt != null) {
            messageTableQueries.updateCreatedAt(createdAt.toString(), serverMessageId)
        }
        attachmentTableQueries.updateMessageId(serverMessageId, clientMessageId)

        messageHolder.element = messageTableQueries.getMessageById(serverMessageId).executeAsOneOrNull()?.toDomainMessage()
        val newSortId = messageHolder.element?.sortId
        val line = "MsgOrder: SEND_RESPONSE_UPDATE clientMessageId=$clientMessageId serverMessageId=$serverMessageId sortId=$sortId→$newSortId status=${statusHolder.element} chatId=${chatIdHolder.element}"
        // The line is built first but logged only when the configured level is Info or lower.
        if (Log2.instance.config.level.compareTo(LogLevel2.Info) <= 0) {
            Log2.instance.log(LogLevel2.Info, line)
        }
        return
    }

    val conflictLine = "MsgOrder: SEND_RESPONSE_CONFLICT_DELETE_CLIENT clientMessageId=" + clientMessageId + " (sortId=" + sortId + ") serverMessageId=" + serverMessageId + " (existingSortId=" + existingSortId + ") existingStatus=" + serverStatus + " chatId=" + chatIdHolder.element + " \u2192 delete(client) keep(existing server row)"
    if (Log2.instance.config.level.compareTo(LogLevel2.Warn) <= 0) {
        Log2.instance.log(LogLevel2.Warn, conflictLine)
    }
    // A server row that is already DELETED, DELIVERED or READ keeps that status.
    if (serverStatus != deletedStatus && serverStatus != MessageStatus.DELIVERED && serverStatus != MessageStatus.READ) {
        messageTableQueries.updateStatus(statusHolder.element.value.lowercase(Locale.ROOT), serverMessageId)
    }
    // Attachments are repointed before the client row is deleted, so they end up on the kept
    // server row.
    attachmentTableQueries.updateMessageId(serverMessageId, clientMessageId)
    messageTableQueries.delete(clientMessageId)

    messageHolder.element = messageTableQueries.getMessageById(serverMessageId).executeAsOneOrNull()?.toDomainMessage()
    val resultLine = "MsgOrder: SEND_RESPONSE_CONFLICT_RESULT finalMessageId=${messageHolder.element?.id} finalSortId=${messageHolder.element?.sortId} finalStatus=${messageHolder.element?.status} chatId=${chatIdHolder.element}"
    if (Log2.instance.config.level.compareTo(LogLevel2.Warn) <= 0) {
        Log2.instance.log(LogLevel2.Warn, resultLine)
    }
}
