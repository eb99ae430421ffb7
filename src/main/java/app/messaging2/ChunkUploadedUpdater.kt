/*
 * Records one uploaded chunk index against an attachment in the upload service's attachment
 * repository.
 */
package app.messaging2

import kotlin.jvm.internal.Ref
import repository.AttachmentRepository

class ChunkUploadedUpdater(
    private val uploader: ChatUploadService,
    private val attachmentIdRef: Ref.ObjectRef<String>,
    private val chunkIndex: Int
) {
    private val attachmentRepository: AttachmentRepository = uploader.attachmentRepository

    suspend fun update() {
        // Reads the Ref when update runs, so its current id is used.
        attachmentRepository.updateUploadedChunks(attachmentIdRef.element, chunkIndex)
    }
}
