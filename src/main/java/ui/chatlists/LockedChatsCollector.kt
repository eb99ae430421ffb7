/*
 * Feeds the chat list screen from three repository sources and keeps collecting until the flows
 * complete or the coroutine is cancelled.
 */
package ui.chatlists

import androidx.lifecycle.viewModelScope
import app.chats.ChatListCollector
import kotlinx.coroutines.flow.combine

/**
 * Combines the chats, the contacts and the locked chats and collects the result.
 */
internal suspend fun EditChatListMembersViewModel.collectLockedChats() {
    val lockedChats = chatRepository.getLockedChats()
    val chats = getChatsUseCase(viewModelScope)
    val contacts = contactRepository.getAllContacts()
    // combine emits only after all three flows have emitted once, then again whenever any of them
    // emits.
    combine(chats, contacts, lockedChats) { chatList, contactList, lockedIds ->
        ChatListsFlow(chatList, contactList, lockedIds)
    }.collect(ChatListCollector(this, 15))
}
