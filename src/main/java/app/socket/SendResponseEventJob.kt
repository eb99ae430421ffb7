/*
 * Applies a server's response to a sent message. After logging the id pair, it marks the client
 * message as sending under its server id, then records the seen flag if the server supplied one.
 * Both store writes run on the store's IO dispatcher, one after the other.
 */
package app.socket

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import app.chat.status.MessageStatus
import app.sync.MessageStore
import kotlinx.coroutines.withContext

/**
 * Logs the send response, updates the message on the IO dispatcher, then applies
 * [canSeen] when it is present.
 */
private class SendResponseEventJob(
    private val clientMessageId: String,
    private val serverMessageId: String,
    private val canSeen: Boolean?,
    private val repository: MessageEventHandler,
) {
    suspend operator fun invoke() {
        val message =
            "MsgOrder: SEND_RESPONSE_EVENT clientMessageId=$clientMessageId serverMessageId=$serverMessageId canSeen=$canSeen"
        val logger = LogRegistry.logger
        if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, message)
        }
        val messageStore = repository.messageStore as MessageStore
        withContext(messageStore.ioDispatcher) {
            messageStore.markSending(clientMessageId, serverMessageId, MessageStatus.SENDING)
        }
        // A null canSeen means no seen information arrived, so only the status update happens.
        if (canSeen != null) {
            withContext(messageStore.ioDispatcher) {
                messageStore.markSeen(serverMessageId, canSeen)
            }
        }
    }
}
