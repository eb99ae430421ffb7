/*
 * Shared state of the per-chat outbound lanes (OutboundChatLane): one lane per chat, the ids
 * already emitted on the socket, the ack waiters the ack handler completes, the ack attempts per
 * message and the group sends refused for a stale fence. resetForLogout clears it.
 */
package app.socket

import app.chat.sync.MessageRepository
import dataModel.FileInfo
import dataModel.Message
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/** How a wait for a message's send ack ended. */
enum class AckResult { ACKED, REJECTED, ABORTED, TIMEOUT }

/** One queued send: the message, its place in the chat, receiver, files and the forward flag. */
data class QueueEntry(
    val message: Message,
    val sortId: Long,
    val text: String,
    val lid: List<FileInfo>,
    val notify: Boolean,
)

internal class OutboundMessageQueue(
    val messageStore: MessageRepository,
    val scope: CoroutineScope,
    /** Whether the socket is ready to emit. */
    val appState: () -> Boolean,
    val deliver: suspend (List<Message>) -> Unit,
) {
    /** Emits one message (receiver, files, forward flag); set by the socket data source. */
    lateinit var sendAction: suspend (Message, String, List<FileInfo>, Boolean) -> SendOutcome
    val lanes = ConcurrentHashMap<String, OutboundChatLane>()
    val emittedIds: MutableSet<String> = ConcurrentHashMap.newKeySet()
    val pendingAcks = ConcurrentHashMap<String, CompletableDeferred<AckResult>>()
    val ackAttempts = ConcurrentHashMap<String, Int>()
    val fenceMismatches: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Hands [entry] to its chat's lane, which sends the chat's messages one at a time. */
    suspend fun enqueue(entry: QueueEntry) =
        lanes.getOrPut(entry.message.chatId) { OutboundChatLane(this, entry.message.chatId) }.enqueue(entry)

    /** Stops every lane's drain, aborts the waits and forgets every lane and mark. */
    fun clear() {
        lanes.values.forEach { it.drainJob?.cancel() }
        pendingAcks.values.forEach { it.complete(AckResult.ABORTED) }
        pendingAcks.clear()
        emittedIds.clear()
        ackAttempts.clear()
        fenceMismatches.clear()
        lanes.clear()
    }
}
