/*
 * Retries an upload for one attachment. Whether the retry succeeds or fails, it then releases that
 * attachment from the service.
 */
package app.upload

import co.touchlab.kermit.Logger
import kotlinx.coroutines.CoroutineScope
import usecase.AndroidFileUploadService

class UploadFailureLambda(
    private val useCase: FileUploadUseCase,
    private val attachmentId: String,
    private val receiverId: String,
    private val service: AndroidFileUploadService,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A failed cast or retry is caught and logged, so it never escapes the coroutine.
        try {
            (useCase as AndroidFileUpload).retryUpload(attachmentId, receiverId)
        } catch (e: Exception) {
            Logger.e("AndroidFileUploadService: Upload failed: " + e.message)
        } finally {
            // This runs in finally, so the attachment is always removed and the service is asked
            // to stop if it is idle, even after an error.
            service.activeAttachmentIds.remove(attachmentId)
            service.stopIfIdle()
        }
    }
}
