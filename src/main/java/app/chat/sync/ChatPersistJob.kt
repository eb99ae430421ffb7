/*
 * Saves one Chat by running a ChatRecord inside the display list's database wrapper.
 */
package app.chat.sync

import dataModel.Chat

class ChatPersistJob(val repository: ChatRepository2, val data: Chat) {

    suspend operator fun invoke() {
        repository.displayChatList.withDatabase(ChatRecord(data, repository)::invoke)
    }
}
