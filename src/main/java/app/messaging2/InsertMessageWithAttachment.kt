/*
 * Saves a message, then its single attachment, through the upload service's message and attachment
 * repositories, in that order.
 */
package app.messaging2

import dataModel.Attachment
import dataModel.Message

class InsertMessageWithAttachment(
    private val uploader: ChatUploadService,
    private val message: Message,
    private val attachment: Attachment
) {
    suspend fun run() {
        uploader.messageRepository.insertMessage(message)
        uploader.attachmentRepository.insertAttachment(attachment)
    }
}
