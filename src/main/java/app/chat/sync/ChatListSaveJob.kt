/*
 * Runs a FilterNameAction for the given ChatList inside the chat-list table store's database
 * access.
 */
package app.chat.sync

import dataModel.ChatList

class ChatListSaveJob(val repository: ChatRepository4, val data: ChatList) {

    suspend operator fun invoke() {
        repository.chatListTableStore.withDatabase(FilterNameAction(data)::invoke)
    }
}
