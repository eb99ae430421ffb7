/*
 * Saves one Chat by running syncChatsCoroutine for it inside the repository's database wrapper.
 */
package app.chat.sync

import dataModel.Chat

class ChatPersistJob(val repository: ChatRepository2, val data: Chat) {

    suspend operator fun invoke() {
        repository.database.withDatabase { syncChatsCoroutine(listOf(data), it, repository) }
    }
}
