/*
 * Queues a message id for a delivery ack and restarts the store's flush job.
 */
package app.messaging

import dataModel.Message
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

internal class PendingReceiptEnqueuer(
    private val store: MessageStore,
    private val pendingMessage: Message
) {
    suspend fun enqueue() {
        val mutexMessageStore = store.mutex
        // Adding the id and swapping the flush job under one lock leaves only the newest launched
        // job uncancelled.
        mutexMessageStore.withLock {
            val key = Pair(pendingMessage.chatId, pendingMessage.senderId.orEmpty())
            store.pendingDeliveredAcks.getOrPut(key) { mutableListOf() }.add(pendingMessage.id)
            store.flushJob?.cancel()
            store.flushJob = store.scope.launch {
                handleFlushAction(store)
            }
        }
    }
}
