/*
 * Runs the store's idle flush for one chat while holding that chat's mutex.
 */
package app.messaging

import kotlinx.coroutines.sync.withLock

internal class GuardedStoreCall(
    private val store: MessageStore,
    private val chatId: String
) {
    suspend fun run() {
        store.getChatMutex(chatId).withLock {
            store.flushIfIdle(chatId, 0)
        }
    }
}
