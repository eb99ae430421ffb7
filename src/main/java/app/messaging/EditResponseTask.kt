/*
 * Reacts to the server's reply to a direct-message edit by logging it and, when a timestamp came
 * back, reloading the affected message block.
 */
package app.messaging

import dataSource.socket.models.EditDirectMessageResponseData
import app.logging.Log2

private class EditResponseTask(
    private val data: EditDirectMessageResponseData,
    private val updatedAt: Long?,
    private val handler: MessageEventHandler,
) {
    suspend fun run() {
        Log2.i("MessageEventHandler: EDIT_DIRECT_MESSAGE_RESPONSE for ${data.messageId} -> updatedAt=$updatedAt")
        // Skips loading when updatedAt is null.
        if (updatedAt == null) {
            Log2.i("MessageEventHandler: EDIT_DIRECT_MESSAGE_RESPONSE for ${data.messageId} has no updatedAt, skipping load")
            return
        }
        // Passes the edit's timestamp first and the edited message's id second.
        app.sync.LoadMessageBlock(updatedAt, data.messageId)
    }
}
