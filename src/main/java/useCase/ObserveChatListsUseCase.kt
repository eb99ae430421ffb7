/*
 * Contract for a callable that streams every chat list as a Flow.
 */
package useCase

import dataModel.ChatList
import kotlinx.coroutines.flow.Flow

interface ObserveChatListsUseCase {
    operator fun invoke(): Flow<List<ChatList>>
}
