/*
 * Contract for removing one chat from a user-defined chat list.
 */
package useCase

interface RemoveChatFromListUseCase {
    suspend operator fun invoke(listId: String, chatId: String): BoolResult
}
