/*
 * Runs one attachment upload and logs any exception instead of rethrowing it. Success or failure,
 * the attachment id is then removed from the service's active set and the service is asked to stop
 * if idle.
 */
package app.messaging2

import co.touchlab.kermit.Logger
import usecase.AndroidFileUploadService

class UploadTask(private val fileUploadUseCase: FileUploadUseCase, private val attachmentId: String, private val receiverId: String, private val service: AndroidFileUploadService) {
    suspend fun execute() {
        try {
            fileUploadUseCase.upload(attachmentId, receiverId)
        } catch (e: Exception) {
            Logger.e("AndroidFileUploadService: Upload failed: ${e.message}")
        } finally {
            service.activeAttachmentIds.remove(attachmentId)
            service.stopIfIdle()
        }
    }
}
