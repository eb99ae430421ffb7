/*
 * Declares a suspending operator contract that creates a named chat list, with owners optional;
 * its success carries the created list (EditChatListMembersViewModel reads its id).
 */
package useCase

import dataModel.ChatList
import entity.ResultState

interface CreateChatListUseCase {
    suspend operator fun invoke(name: String, ownerIds: Set<String> = emptySet()): ResultState<ChatList>
}
