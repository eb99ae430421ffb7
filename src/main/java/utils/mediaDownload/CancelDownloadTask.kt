/*
 * Cancels a download: removes and awaits its job, drops queued tasks, clears the in-flight and
 * retry records, and resets the state to Idle.
 */
package utils.mediaDownload

import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.sync.withLock

suspend fun MediaDownloadManager.cancelDownloadTask(uploadId: String) {
    jobsMutex.withLock { activeJobs.remove(uploadId) }?.cancelAndJoin()
    queueMutex.withLock { queue.removeAll { it.uploadId == uploadId } }
    inFlight.remove(uploadId)
    setItemState(uploadId, DownloadState.Idle)
    retryCounts.remove(uploadId)
}
