/*
 * Calls owner.fetchMessages(key, 0) while holding the mutex that owner.getChatLock returns for
 * that key.
 */
package app.socket

import kotlinx.coroutines.sync.withLock

class LockedRequestAction(
    private val owner: MessageEventHandler,
    private val key: String
) {
    suspend fun run() {
        val mutex = owner.getChatLock(key)
        mutex.withLock { owner.fetchMessages(key, 0) }
    }
}
