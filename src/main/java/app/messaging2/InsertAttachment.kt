/*
 * Stores a prepared attachment's record through the upload service's attachment repository.
 */
package app.messaging2

class InsertAttachment(
    private val uploader: ChatUploadService,
    private val pending: PreparedAttachment
) {
    suspend fun run() {
        uploader.attachmentRepository.insertAttachment(pending.attachment)
    }
}
