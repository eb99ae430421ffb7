/*
 * Inserts a message via MessageInsertAction, then logs the returned row id with the message's
 * ordering fields. After that, it optionally updates the message status.
 */
package app.chat.sync

import app.logging.Log2 as LoggerV2
import dataModel.Message
import kotlinx.coroutines.CoroutineScope

internal class RemoteMessageInsert(
    private val repository: MessageRepository,
    private val message: Message,
    private val notifyLocal: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // sortId is the last-insert row id that MessageInsertAction returns.
        val sortId = repository.database.withDatabase(MessageInsertAction(repository, message)::execute)
        // The preview keeps the first 24 characters, and null content logs as the text null.
        LoggerV2.i(
            "MsgOrder: REMOTE_OR_SYNC_INSERT chatId=${message.chatId} messageId=${message.id} " +
                    "clientMessageId=${message.clientMessageId} sortId=$sortId createdAt=${message.createdAt} " +
                    "status=${message.status} senderId=${message.senderId} contentPreview=" +
                    message.content?.take(24)
        )
        // The status update runs only after the insert and the log have finished.
        if (notifyLocal) {
            repository.updateMessageStatus(message)
        }
    }
}
