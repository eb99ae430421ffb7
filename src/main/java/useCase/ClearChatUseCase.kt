package useCase

import entity.ResultState

/**
 * Clears all messages in a chat from both local database and remote server
 */
interface ClearChatUseCase {
    /**
     * @param chatId The chat ID
     * @param isGroup Whether this is a group chat
     */
    suspend operator fun invoke(chatId: String, isGroup: Boolean = false): ResultState<*>
}
