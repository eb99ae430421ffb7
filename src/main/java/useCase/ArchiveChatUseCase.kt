/*
 * Contract for setting a chat's archived flag, returning ResultState<String>.
 */
package useCase

import entity.ResultState

interface ArchiveChatUseCase {
    suspend operator fun invoke(chatId: String, archived: Boolean): ResultState<String>
}
