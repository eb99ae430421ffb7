package app.messaging

import app.sync.ExpireMessagesSuspend
import kotlinx.coroutines.withContext

/**
 * Passes the chat ids to the chat sync handler and, when a timestamp is given,
 * stores it under "ChatStUpdMs" and runs the chat store work on its dispatcher.
 */
class ChatTimestampSaver(
    val owner: SocketEventHandler,
    val chatIds: List<String>,
    val timestamp: Long?,
) {
    suspend fun run() {
        // Chat sync runs even when timestamp is null. Only storing the timestamp and expiry are
        // skipped.
        owner.chatSyncHandler.syncChats(chatIds)
        val ts = timestamp ?: return
        val dataManager = owner.localDataSource.dataManager
        // The timestamp is encoded as text before it is saved.
        dataManager.saveValue(dataManager.encode(ts.toString()), "ChatStUpdMs")
        val chatStore = owner.chatStore
        // withContext suspends until the expiry work finishes, so run returns only after it
        // completes.
        withContext(chatStore.ioDispatcher) {
            ExpireMessagesSuspend(chatStore, ts).run()
        }
    }
}
