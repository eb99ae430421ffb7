/*
 * Applies one boolean flag to a chat and logs it at Info; the kind given at construction fixes
 * which repository call is made.
 */
package app.messaging

import app.logging.Log2
import app.config.LogLevel2

internal class ChatFlagHandler(
    private val kind: Int,
    private val handler: MessageEventHandler,
) {
    suspend operator fun invoke(chatId: String, flag: Boolean) {
        // Kind 0 sets the archive flag; any other value, such as 1, goes to setChatMuted with the
        // same flag.
        when (kind) {
            0 -> {
                handler.chatRepository.updateChatFlag(chatId, isArchive = flag)
                val message = "MessageEventHandler: CHAT_ARCHIVED — chat $chatId isArchive=$flag"
                val logger = Log2.logger
                // Info is written only when the configured minimum level is at or below Info.
                if (logger.config.minLevel <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, message)
                }
            }
            else -> {
                handler.chatRepository.setChatMuted(chatId, muted = flag)
                val message = "MessageEventHandler: CHAT_PINNED — chat $chatId isPin=$flag"
                val logger = Log2.logger
                if (logger.config.minLevel <= LogLevel2.Info) {
                    logger.log(LogLevel2.Info, message)
                }
            }
        }
    }
}
