package chat2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import repository.ChatRepository
import repository.SocketRepository

/**
 * Keeps the stored pinned message ids of direct chats in step with the server: pin and unpin events
 * and pinned-state syncs from the socket are written to chatRepository. The jobs that collect the
 * socket flows run on [scope].
 */
class PinnedDirectMessageRemoteObserver(
    val socketRepository: SocketRepository,
    val chatRepository: ChatRepository,
) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    companion object {
        @JvmStatic
        suspend fun pinMessageIfAbsent(observer: PinnedDirectMessageRemoteObserver, chatId: String, messageId: String) {
            observer.chatRepository.pinMessageIfAbsent(chatId, messageId)
        }

        @JvmStatic
        suspend fun unpinMessage(observer: PinnedDirectMessageRemoteObserver, chatId: String, messageId: String) {
            observer.chatRepository.unpinMessageIfPresent(chatId, messageId)
        }

        // A sync carries the chat's whole pinned list, so the stored one is replaced, not merged.
        @JvmStatic
        suspend fun replaceSyncedPins(observer: PinnedDirectMessageRemoteObserver, chatId: String, messageIds: List<String>) {
            observer.chatRepository.replacePinnedMessageIds(chatId, messageIds)
        }
    }
}
