/*
 * Loads this chat's messages into the search state. It raises the loading flag and fetches every
 * message for chatId. It keeps only visible user messages, in time order, as allMessages. The
 * loading flag is cleared on both success and failure.
 */
package chat.search

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

import app.chat.status.MessageStatus
import app.chat.status.MessageType

internal suspend fun ChatSearchViewModel.loadMessages() {
    updateState { copy(isLoading = true) }
    try {
        // Drops messages with DELETED status and those of SYSTEM or CALL type, then sorts them by
        // ascending timestamp.
        val messages = chatRepository.getAllMessagesByChatId(chatId)
            .filter { it.status != MessageStatus.DELETED }
            .filter { it.type != MessageType.SYSTEM && it.type != MessageType.CALL }
            .sortedWith(compareBy { it.createdAt })

        updateState {
            copy(
                isLoading = false,
                allMessages = messages,
                searchQuery = ""
            )
        }
    } catch (e: Exception) {
        val message = "ChatSearchPageVM: Failed to load messages: ${e.message}"
        val logger = Logger
        val severity = Severity.Error
        if (logger.config.minSeverity <= severity) {
            logger.processLog(severity, logger.tag, null, message)
        }
        // On failure allMessages keeps whatever it held before, and only the loading flag changes.
        updateState { copy(isLoading = false) }
    }
}
