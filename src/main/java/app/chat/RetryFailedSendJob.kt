/*
 * Resends one message whose earlier send failed. It needs a receiver, a stored message and FAILED
 * status, and logs and stops when any of these is missing. It then marks the message SENDING in
 * the repository, readies the socket for a manual retry, puts the SENDING copy into the message
 * cache and merges the cache into the UI state before sending over the socket.
 */
package app.chat

import app.config.LogLevel2 as LogLevel
import app.config.LogRegistry
import app.config.LogSettings
import app.chat.status.MessageStatus

internal class RetryFailedSendJob(
    private val owner: ChatPageViewModel,
    private val clientMessageId: String,
) {

    suspend fun execute() {
        val receiverId = owner.getReceiverId()
        // Without a receiver there is nowhere to send, so the retry stops before any state
        // changes.
        if (receiverId.isEmpty()) {
            val logger = LogRegistry.logger
            if ((logger.settings as LogSettings).minLevel <= LogLevel.Warn) {
                logger.log(LogLevel.Warn, "ChatPageVM: retryFailedSend — empty receiverId")
            }
            return
        }
        val failed = owner.chatRepository.getMessageById(clientMessageId) ?: run {
            val logger = LogRegistry.logger
            if ((logger.settings as LogSettings).minLevel <= LogLevel.Warn) {
                logger.log(LogLevel.Warn, "ChatPageVM: retryFailedSend — missing message $clientMessageId")
            }
            return
        }
        // Any status other than FAILED, such as a retry already under way, ends here with only an
        // Info log.
        if (failed.status != MessageStatus.FAILED) {
            val logger = LogRegistry.logger
            if ((logger.settings as LogSettings).minLevel <= LogLevel.Info) {
                logger.log(
                    LogLevel.Info,
                    "ChatPageVM: retryFailedSend skipped — status=${failed.status} id=$clientMessageId"
                )
            }
            return
        }
        owner.chatRepository.updateMessageStatus(clientMessageId, MessageStatus.SENDING)
        owner.socketRepository.prepareManualRetry(clientMessageId)
        val sending = failed.copy(status = MessageStatus.SENDING)
        owner.messageCache.addMessage(sending)
        // Merging the cache into the shown list lets the message appear as SENDING before the send
        // call is made.
        owner.updateState { copy(messages = owner.messageCache.getSortedMessages()) }
        val logger = LogRegistry.logger
        if ((logger.settings as LogSettings).minLevel <= LogLevel.Info) {
            logger.log(
                LogLevel.Info,
                "ChatPageVM: retryFailedSend clientMessageId=$clientMessageId chatId=${owner.chatId}"
            )
        }
        owner.socketRepository.sendRealTimeMessage(
            message = sending,
            chatId = receiverId,
            files = emptyList()
        )
    }
}
