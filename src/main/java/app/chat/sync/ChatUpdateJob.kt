/*
 * Runs UpdateProfileNameCoroutine with chatId and title through the store's database wrapper.
 */
package app.chat.sync

suspend fun chatUpdateJob(store: ChatStore, chatId: String, title: String) {
    store.database.withDatabase(
        UpdateProfileNameCoroutine(chatId, title)
    )
}
