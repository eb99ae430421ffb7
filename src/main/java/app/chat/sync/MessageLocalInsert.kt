/*
 * Inserts one message into the local message table, reads back the row id SQLite assigned, logs
 * the insert, and then calls MessageRepository to update the message status. The row id is
 * returned as the message's sort id.
 */
package app.chat.sync

import app.chat.hashtag.HashtagParser
import co.touchlab.kermit.Logger
import dataModel.Message
import kotlinx.coroutines.CoroutineScope

private class MessageLocalInsert(
    private val store: MessageRepository,
    private val message: Message,
) {

    /**
     * Returns the new row's id. The insert and the id read run in the same database block because
     * lastInsertRowId reports the most recent insert on the connection.
     */
    suspend fun CoroutineScope.invoke(): Long {
        // Enum values are stored lowercase, flags are stored as 1L or 0L, and localPath always
        // starts as null.
        val sortId = store.database.withDatabase {
            it.messageTableQueries.insert(
                id = message.id,
                chatId = message.chatId,
                senderId = message.senderId,
                type = message.type.value.lowercase(),
                content = message.content,
                localPath = null,
                status = message.status.value.lowercase(),
                createdAt = message.createdAt?.toString(),
                replyToId = message.replyToId,
                replyToAttachmentId = message.replyToAttachmentId,
                isForward = if (message.isForward) 1L else 0L,
                canSeen = if (message.canSeen) 1L else 0L,
                deviceEventSeq = message.deviceEventSeq,
                hashtags = HashtagParser.serialize(message.hashtags),
            )

            // This read must follow the insert directly, because any insert in between would
            // change the id it returns.
            it.messageTableQueries.lastInsertRowId().executeAsOne()
        }

        // The preview holds at most 24 characters, and null content is printed as null.
        Logger.i(
            "MsgOrder: LOCAL_INSERT" +
                " chatId=" + message.chatId +
                " clientMessageId=" + message.id +
                " sortId=" + sortId +
                " createdAt=" + message.createdAt +
                " status=" + message.status +
                " contentPreview=" + message.content?.take(24)
        )

        // The status update runs only after the insert has finished and been logged.
        store.updateMessageStatus(message)
        return sortId
    }
}
