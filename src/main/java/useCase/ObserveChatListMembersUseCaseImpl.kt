/*
 * Streams the set of chat ids in one list by delegating directly to the chat list repository.
 */
package useCase

import kotlinx.coroutines.flow.Flow
import repository.ChatListRepository

class ObserveChatListMembersUseCaseImpl(
    private val repository: ChatListRepository,
) : ObserveChatListMembersUseCase {
    override fun invoke(listId: String): Flow<Set<String>> =
        repository.observeChatIdsInList(listId)
}
