/*
 * After a short pause, tries to start an upload. If the start is refused, it releases the
 * attachment so the service can stop.
 */
package app.upload

import co.touchlab.kermit.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import usecase.AndroidFileUploadService

class RetryStartLambda(
    private val service: AndroidFileUploadService,
    private val attachmentId: String,
    private val receiverId: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(400L)
        // When startUpload returns false, the attempt is dropped. The id is removed, and
        // stopIfIdle then lets the service shut down if nothing else is active.
        if (!service.startUpload(attachmentId, receiverId)) {
            Logger.w("AndroidFileUploadService: giving up start for attachmentId=$attachmentId")
            service.activeAttachmentIds.remove(attachmentId)
            service.stopIfIdle()
        }
    }
}
