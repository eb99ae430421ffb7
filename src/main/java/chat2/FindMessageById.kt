package chat2

import app.chat.ChatPageViewModel
import dataModel.Message

/**
 * Finds a message by id, checking the loaded messages before asking the repository.
 */
private class FindMessageById(
    private val viewModel: ChatPageViewModel,
) {
    suspend fun find(messageId: String): Message? {
        // Loaded messages win; null only when the repository also lacks it.
        return viewModel.state.messages.firstOrNull { it.id == messageId }
            ?: viewModel.chatRepository.getMessageById(messageId)
    }
}
