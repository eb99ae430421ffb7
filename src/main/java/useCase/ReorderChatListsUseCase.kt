/*
 * Contract for applying a new order to the user's custom folders.
 */
package useCase

import entity.ResultState

interface ReorderChatListsUseCase {
    suspend operator fun invoke(orderedIds: List<String>): ResultState<Unit>
}
