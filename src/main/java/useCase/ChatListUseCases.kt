/*
 * Extends ChatListRepository with a check that tells whether a chat list name is already in use.
 */
package useCase

import dataModel.ChatList
import repository.ChatListRepository

/** Case-insensitive uniqueness check for list names, excluding one list id. */
suspend fun ChatListRepository.isFolderNameTaken(
    name: String,
    excludeId: String? = null,
): Boolean {
    // A blank or whitespace-only name returns false at once, so it is never reported as taken.
    val normalized = name.trim().takeIf { it.isNotEmpty() } ?: return false
    // Pass a list's own id as excludeId so a rename can keep its current name. For example, " Work
    // " matches an existing "work".
    return getLists().any { list: ChatList ->
        list.id != excludeId && list.name.trim().equals(normalized, ignoreCase = true)
    }
}
