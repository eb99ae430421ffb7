/*
 * Contract for setting a chat's archived flag, returning ResultState<Unit>.
 */
package useCase

import entity.ResultState

interface ArchiveChatUseCase {
    suspend operator fun invoke(chatId: String, archived: Boolean): ResultState<Unit>
}
