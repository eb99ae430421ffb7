/*
 * Runs one attachment upload in the calling coroutine: its Job is registered with ChatSyncHelper,
 * and afterwards the job's pages are removed and both ids cleaned up, on success or failure.
 */
package app.messaging2

import dataModel.Attachment
import dataModel.Message
import kotlinx.coroutines.Job
import kotlin.coroutines.coroutineContext

class AttachmentUploadJob(
    private val uploader: ChatUploadService,
    private val attachment: Attachment,
    private val chatId: String,
    private val message: Message,
    private val expectedId: String
) {
    suspend fun run() {
        // The !! throws if run from a context holding no Job.
        val job = coroutineContext[Job]!!
        val id = attachment.id
        ChatSyncHelper.registerJob(id, job)
        // When the ids differ, pages are copied from the attachment id to expectedId.
        if (expectedId != id) ChatSyncHelper.copyPage(id, expectedId)
        try {
            uploader.upload(id, message, chatId) { from, to -> ChatSyncHelper.copyPage(from, to) }
        } catch (exc: Throwable) {
            ChatSyncHelper.removeJobPages(job)
            uploader.cleanup(id)
            uploader.cleanup(expectedId)
            throw exc
        }
        ChatSyncHelper.removeJobPages(job)
        uploader.cleanup(id)
        uploader.cleanup(expectedId)
    }
}
