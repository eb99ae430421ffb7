/*
 * Applies an archive or unarchive change to one stored chat while holding that chat's lock. It
 * skips the write when the chat already has the requested archived flag. The read and the write
 * both happen inside the same lock, so another holder of that lock cannot change the chat between
 * the check and setArchived. The confirmation flag only changes the log text.
 */
package app.socket

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import dto.socket.ArchiveChatSyncEvent
import kotlinx.coroutines.sync.withLock

internal class ArchiveChatSyncHandler(
    private val handler: MessageEventHandler,
    private val chatId: String,
    private val event: ArchiveChatSyncEvent,
    private val confirmation: Boolean,
    private val deviceId: String,
) {
    suspend fun run() {
        handler.getChatLock(chatId).withLock {
            val current = handler.localRepository.getChatById(chatId)
            // A missing chat makes the left side null, so it counts as already matching only when
            // event.archived is also null; otherwise it goes on to setArchived.
            if (current?.isArchived == event.archived) {
                val reason = if (confirmation) {
                    "confirmation ok — already isArchive=${event.archived} chatId=$chatId"
                } else {
                    "no-op — already isArchive=${event.archived} chatId=$chatId"
                }
                val message = "MessageEventHandler: ARCHIVE_CHAT_SYNC $reason"
                val logger = LogRegistry.logger
                // The message is logged only when the configured minimum level is Info or lower;
                // the string is built either way.
                if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, message)
                }
                // This leaves only the withLock lambda, so the lock is released before run
                // returns.
                return@withLock
            }
            handler.localRepository.archiveChatFromLocal(chatId, event.archived)
            val message = "MessageEventHandler: ARCHIVE_CHAT_SYNC applied chatId=$chatId " +
                "isArchive=${event.archived} deviceId=$deviceId" +
                if (confirmation) " via=confirmation" else " via=sync"
            val logger = LogRegistry.logger
            if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
                logger.log(LogLevel2.Info, message)
            }
        }
    }
}
