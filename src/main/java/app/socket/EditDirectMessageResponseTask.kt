/*
 * Logs the server's edit response and writes the given time as the message's update time in the
 * message store.
 */
package app.socket

import app.config.LogRegistry
import dataSource.socket.models.EditDirectMessageResponseData

/**
 * Handle edit response from server: stores the message's new update time.
 */
internal class EditDirectMessageResponseTask(
    private val response: EditDirectMessageResponseData,
    private val epochMillis: Long,
    private val dependencies: MessageEventHandler
) {
    suspend operator fun invoke() {
        LogRegistry.logger.i { "MessageEventHandler: EDIT_DIRECT_MESSAGE_RESPONSE for ${response.messageId} -> updatedAt=$epochMillis" }
        // The time comes from the caller's epochMillis, not from the response, and the record is
        // keyed only by the response's messageId.
        dependencies.messageStore.database.withDatabase {
            it.messageTableQueries.updateMessageUpdatedAt(epochMillis.toString(), response.messageId)
        }
    }
}
