/*
 * Loads contacts and chats together, passing each combined emission to onContactsLoaded.
 */
package app.chat.contacts

import kotlinx.coroutines.flow.combine

suspend fun ForwardMessageViewModel.ContactAndChatLoader() {
    updateState { it.copy(isLoading = true) }
    
    val contacts = contactRepository.getAllContacts()
    val chats = chatRepository.getChats()
    // Runs again whenever either flow emits, pairing the latest contacts with the set of chat ids.
    combine(contacts, chats) { contactList, chatList ->
        contactList to chatList.map { it.id }.toSet()
    }.collect { (contactList, chatUserIds) ->
        onContactsLoaded(contactList, chatUserIds)
    }
}
