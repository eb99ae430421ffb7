/*
 * Contract for saving an edited chat list: its name and its whole chat membership at once.
 */
package useCase

import entity.ResultState

interface UpdateChatListUseCase {
    suspend operator fun invoke(listId: String, name: String, chatIds: Set<String>): ResultState<Unit>
}
