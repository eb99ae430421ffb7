/*
 * Passes BackgroundImage(2) to the owner store's fetchByKey.withDatabase call and discards any
 * result.
 */
package app.chat.sync

import app.chat.store.ChatStore

class ChatStoreReset(private val owner: ChatStore) {

    suspend fun run() {
        owner.fetchByKey.withDatabase(BackgroundImage(2))
    }
}
