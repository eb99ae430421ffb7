/*
 * Loads this chat's messages into the search state. It raises the loading flag and fetches every
 * message for chatId. It keeps only visible user messages, in time order, as allMessages. The
 * loading flag is cleared on both success and failure.
 */
package chat.search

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
            .sortedWith(compareBy { it.timestamp })

        updateState {
            copy(
                isLoading = false,
                allMessages = messages,
                searchQuery = ""
            )
        }
    } catch (e: Exception) {
        val message = "ChatSearchPageVM: Failed to load messages: ${e.message}"
        val logger = L1.h_2.c
        val severity = L1.i_2.Error
        if ((logger.b as L1.e_2).a <= severity) {
            logger.r(severity, message)
        }
        // On failure allMessages keeps whatever it held before, and only the loading flag changes.
        updateState { copy(isLoading = false) }
    }
}
