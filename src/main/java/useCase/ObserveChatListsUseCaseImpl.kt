/*
 * Returns the repository's observeLists flow unchanged, adding no filtering, mapping or state of
 * its own.
 */
package useCase

import dataModel.ChatList
import kotlinx.coroutines.flow.Flow
import repository.ChatListRepository

class ObserveChatListsUseCaseImpl(
    private val repository: ChatListRepository,
) : ObserveChatListsUseCase {
    override fun invoke(): Flow<List<ChatList>> = repository.observeLists()
}
