/*
 * Declares a suspending operator contract that creates a named chat list, with owners optional.
 */
package useCase

interface CreateChatListUseCase {
    suspend operator fun invoke(name: String, ownerIds: Set<String> = emptySet())
}
