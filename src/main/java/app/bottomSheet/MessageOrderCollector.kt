package app.bottomSheet

import app.chat.ChatMessageStore
import dataModel.Message
import kotlinx.coroutines.flow.FlowCollector
import app.logging.Log2
import app.config.LogLevel2

/**
 * Merges each database snapshot into the shared store, then emits the store's full message list
 * downstream.
 */
class MessageOrderCollector(
    private val store: ChatMessageStore,
    private val conversationId: String,
    private val downstream: FlowCollector<List<Message>>
) : FlowCollector<List<Message>> {

    override suspend fun emit(value: List<Message>) {
        val newMessages = value

        // An empty snapshot clears every stored message and the paging state, and still emits so
        // the UI shows an empty list.
        if (newMessages.isEmpty()) {
            // Snapshot is empty, reset state
            store.messagesById.clear()
            store.lastMessageId = null
            store.hasMoreOlder = false
            downstream.emit(store.messages)
            return
        }

        // Determine the set of IDs from the incoming DB snapshot.
        val incomingIds = newMessages.map { it.id }.toHashSet()
        // Lowest sortId of the incoming snapshot.
        val incomingSortIdMin = newMessages.minOf { it.sortId }

        // Remove stored messages at or above the snapshot's lowest sortId
        // that the snapshot no longer contains.
        val staleIds = store.messagesById.values
            .filter { msg ->
                msg.sortId >= incomingSortIdMin &&
                        !incomingIds.contains(msg.id)
            }
            .map { it.id }

        // Only messages at or above the snapshot's lowest sortId are compared. Older stored
        // messages lie outside this snapshot and are kept.
        for (staleId in staleIds) {
            store.messagesById.remove(staleId)
        }

        // Upsert incoming messages and remove the temporary "sending" message.
        for (incomingMsg in newMessages) {

            // Check if this incoming message has a clientMessageId
            val clientId = incomingMsg.clientMessageId?.takeIf { it.isNotBlank() }

            // When the client id equals the server id, the upsert below replaces the entry under
            // that same key, so nothing needs removing.
            if (clientId != null && clientId != incomingMsg.id) {
                // Drop the entry stored under the client-side id.
                if (store.belongsToThisConversation(incomingMsg, conversationId)) {

                    // remove returns null when no sending entry exists, so a log line is written
                    // only when one is actually replaced.
                    val removalResult = store.messagesById.remove(clientId)
                    if (removalResult != null) {

                        val logMessage = "MsgOrder: UI_MERGE_BY_CLIENT_ID " +
                                "removingSendingId=${removalResult.id} " +
                                "sortId=${removalResult.sortId} " +
                                "forIncomingId=${incomingMsg.id} " +
                                "sortId=${incomingMsg.sortId}"
                        val logger = Log2.logger
                        if (logger.config.minLevel <= LogLevel2.Info) {
                            logger.log(LogLevel2.Info, logMessage)
                        }
                    }
                }
            }

            // Upsert the incoming message into the store (this overwrites old entries with same key)
            store.messagesById[incomingMsg.id] = incomingMsg
        }

        // --- Update pagination flags ---
        store.hasMoreOlder = newMessages.size.toLong() == 100L
        // Taken from the snapshot's order as given, not by sortId.
        store.lastMessageId = newMessages.lastOrNull()?.id

        store.trimToLimit()

        // Emit the updated state downstream
        downstream.emit(store.messages)
    }
}
