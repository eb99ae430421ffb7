/*
 * Runs loadPreview and then always removes the id from pendingPreviews, even on failure;
 * NonCancellable lets the mutex be taken while the coroutine is being cancelled.
 */
package utils.mediaDownload

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

suspend fun MediaDownloadManager.loadPreviewLocked(
    uploadId: String,
    source: AttachmentDecryptionMaterial?
): String?{
    try {
        return loadPreview(uploadId, source)
    } finally {
        withContext(NonCancellable) {
            previewMutex.withLock {
                pendingPreviews.remove(uploadId)
            }
        }
    }
}
