/*
 * Contract for adding a chat to a list, returning ResultState<String>.
 */
package useCase

import entity.ResultState

interface AddChatToListUseCase {
    suspend operator fun invoke(listId: String, chatId: String): ResultState<String>
}
