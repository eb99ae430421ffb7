/*
 * Contract for renaming a chat list by its id.
 */
package useCase

interface RenameChatListUseCase {
    suspend operator fun invoke(listId: String, name: String): BoolResult
}
