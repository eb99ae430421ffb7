/*
 * Streams, for a chat id, the set of member strings for that chat.
 */
package useCase

import kotlinx.coroutines.flow.Flow

interface ObserveChatListMembersUseCase {
    operator fun invoke(chatId: String): Flow<Set<String>>
}
