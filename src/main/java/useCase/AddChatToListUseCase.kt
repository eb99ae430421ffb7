/*
 * Contract for adding a chat to a list, returning ResultState<Unit>.
 */
package useCase

import entity.ResultState

interface AddChatToListUseCase {
    suspend operator fun invoke(listId: String, chatId: String): ResultState<Unit>
}
