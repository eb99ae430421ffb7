/*
 * Runs UpdateUploadMetaBlock once inside the store's withDatabase block. It passes the message
 * fields captured at construction through unchanged.
 */
package app.sync

import app.chat.status.AttachmentStatus

class InsertMessageCoroutine(
    private val source: MessageStore,
    private val chatId: String,
    private val messageId: String,
    private val senderId: String,
    private val timestamp: Long,
    private val updatedAt: Long?,
    private val sequence: Int?,
    private val messageType: AttachmentStatus
) {
    /**
     * Each call repeats the same write with the same captured values. timestamp is always
     * supplied, while updatedAt and sequence may be null.
     */
    suspend fun invoke() {
        source.dataBase.withDatabase {
            UpdateUploadMetaBlock(
                chatId = chatId,
                messageId = messageId,
                senderId = senderId,
                updatedAt = updatedAt,
                sequence = sequence,
                timestamp = timestamp,
                messageType = messageType
            )
        }
    }
}
