/*
 * Handles a seen acknowledgement while holding the mutex the repository returns for this key, so
 * it is serialised with other work locking that mutex.
 */
package app.messaging

import kotlinx.coroutines.sync.withLock

internal class KeyedMutexAction(
    private val repository: MessageEventHandler,
    private val keyArg: String,
    private val valueArg: String,
) {
    suspend fun run() {
        val mutex = repository.getChatMutex(keyArg)
        mutex.withLock { repository.handleSeenAck(keyArg, valueArg) }
    }
}
