/*
 * Serializes seen-ack handling per key, because every job for the same key takes the same lock, so
 * concurrent acks for one chat run one at a time.
 */
package app.socket

import kotlinx.coroutines.sync.withLock

/**
 * Runs [MessageEventHandler.onSeenAck] while holding the lock returned by
 * [MessageEventHandler.getChatLock] for [key].
 */
internal class GuardedSendJob(
    private val repository: MessageEventHandler,
    private val key: String,
    private val payload: String,
) {
    suspend operator fun invoke() {
        val mutex = repository.getChatLock(key)
        mutex.withLock {
            repository.onSeenAck(key, payload)
        }
    }
}
