/*
 * Declares deletion of a chat list by id, returning ResultState<Unit>.
 */
package useCase

import entity.ResultState

interface DeleteChatListUseCase {
    suspend operator fun invoke(id: String): ResultState<Unit>
}
