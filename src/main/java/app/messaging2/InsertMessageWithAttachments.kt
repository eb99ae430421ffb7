/*
 * Saves a message, then its prepared attachments in one batch call after unwrapping each to its
 * attachment record.
 */
package app.messaging2

import dataModel.Message

class InsertMessageWithAttachments(
    private val uploader: ChatUploadService,
    private val message: Message,
    private val attachments: List<PreparedAttachment>
) {
    suspend fun run() {
        uploader.messageRepository.insertMessage(message)
        uploader.attachmentRepository.insertAttachments(
            attachments.map { it.attachment }
        )
    }
}
