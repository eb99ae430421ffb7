/*
 * Declares the operation that replaces a list's whole chat membership at once.
 */
package useCase

import entity.ResultState

/**
 * Sets the exact set of chats that belong to one list.
 */
interface SetChatListMembershipUseCase {
    suspend operator fun invoke(listId: String, chatIds: Set<String>): ResultState<Unit>
}
