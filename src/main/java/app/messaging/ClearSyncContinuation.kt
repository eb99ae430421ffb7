/*
 * Wipes one chat's local state for CLEAR_SYNC and then logs at Info level; the wipe runs under
 * that chat's mutex, so it is serialised with other work on the same chat.
 */
package app.messaging

import kotlinx.coroutines.sync.withLock
import app.logging.Log2 as Logging
import app.config.LogLevel2 as Severity

// ── CLEAR_SYNC ────────────────────────────────────────────────────────────────
// Clears the chat's buffered and stored data on this linked device while
// holding the per-chat mutex.
internal suspend fun clearSyncContinuation(
    handler: MessageEventHandler,
    chatId: String,
) {
    val mtx = handler.getChatMutex(chatId)
    mtx.withLock {
        // chatBuffers is also guarded by handler.lock, so holding the chat mutex alone is not
        // enough to remove the entry.
        synchronized(handler.lock) { handler.chatBuffers.remove(chatId) }
        handler.attachmentDataBase.clearChat(chatId)
        handler.messageRepository.deleteByChatId(chatId)
        // The last-message fields are nulled before clearChat runs. All five steps stay inside
        // withLock, so no other holder of this chat's mutex sees a partly cleared chat.
        handler.chatRepository.updateLastMessage(chatId, null, null, null, null)
        handler.chatRepository.clearChat(chatId)
    }
    val message = "MessageEventHandler: " +
        "CLEAR_SYNC — cleared chat $chatId on this linked device"
    val logger = Logging.logger
    if (logger.config.minSeverity <= Severity.Info) {
        logger.log(Severity.Info, message)
    }
}
