/*
 * Asks the owner's socket repository to join the caller's direct chat so the caller's devices get
 * seeded, and only logs a warning when there is no chat id.
 */
package repository

import app.chat.status.ChatType
import app.config.LogLevel2
import app.config.LogRegistry

/** Logs [message] at [level] when the logger's minimum level allows it. */
private fun writeLog(message: String, level: LogLevel2) {
    val logger = LogRegistry.logger
    if (logger.config.minLevel <= level) {
        logger.log(level, message)
    }
}

/** Sends CHAT_JOIN for the caller's direct chat to seed the caller's devices. */
class CallerDeviceSeeder(
    private val chatId: String?,
    private val callerId: String,
    private val owner: CallRepositoryImpl,
) {
    suspend operator fun invoke() {
        // A null, empty or blank chat id skips the join, and the chat type sent is always the
        // DIRECT name.
        if (!chatId.isNullOrBlank()) {
            writeLog(
                message = "CallRepository: seeding caller devices via CHAT_JOIN caller=$callerId chatId=$chatId",
                level = LogLevel2.Info
            )
            owner.socketRepository.sendChatJoinEvent(callerId, chatId, ChatType.DIRECT.name)
        } else {
            writeLog(
                message = "CallRepository: no directChatId for caller=$callerId — cannot CHAT_JOIN for devices",
                level = LogLevel2.Warn
            )
        }
    }
}
