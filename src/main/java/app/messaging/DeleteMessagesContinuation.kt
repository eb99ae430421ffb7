package app.messaging

import dataSource.socket.models.DeleteDirectMessage
import app.logging.Log2 as Logging
import app.config.LogLevel2 as Severity

/**
 * Handles DIRECT_MESSAGE_DELETED for the given [message].
 */
internal suspend fun deleteMessagesContinuation(
    message: DeleteDirectMessage,
    handler: MessageEventHandler,
) {
    // for_me — the listed messages are deleted from the local message repository.
    // Any other scope goes through the handler's chat reconciliation.
    val deletedIds = message.messageIds ?: emptyList()
    // Exact, case-sensitive match. A null messageIds list gives zero deletions, and the log then
    // reports 0.
    if (message.scope == "for_me") {
        deletedIds.forEach { handler.messageRepository.deleteChatData(it) }
        val logMessage = "MessageEventHandler: DIRECT_MESSAGE_DELETED (for_me) - deleted ${deletedIds.size} messages from DB: $message"
        val logger = Logging.logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.log(Severity.Info, logMessage)
        }
    } else {
        // Every other scope, including null, goes through reconciliation with the same id list.
        handler.reconcileChatIds(
            chatId = message.chatId,
            ids = deletedIds,
            note = "DIRECT_MESSAGE_DELETED(${message.scope})",
        )
    }
}
