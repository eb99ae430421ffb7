/*
 * Sends a key-check action built from one chat id to the store's fetchByKey and waits for it.
 */
package app.chat.sync

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [HasKeyRetrieverAction] for [chatId] on the store's database.
 */
internal class ChatClearLauncher(
    private val store: ContactRepository2,
    private val chatId: String,
) {

    suspend fun CoroutineScope.invoke() {
        // The result of the call is dropped, so nothing is returned.
        store.fetchByKey.withDatabase(HasKeyRetrieverAction(chatId))
    }
}
