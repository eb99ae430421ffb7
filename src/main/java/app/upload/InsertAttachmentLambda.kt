/*
 * Stores a message and then its attachment, in that order, through the store's chat and attachment
 * repositories.
 */
package app.upload

import dataModel.Attachment
import dataModel.Message

class InsertAttachmentLambda(
    private val store: FileUploadUseCase,
    private val message: Message,
    private val attachment: Attachment
) {
    suspend operator fun invoke() {
        store.chatRepository.insertMessage(message)
        store.attachmentRepository.insertAttachment(attachment)
    }
}
