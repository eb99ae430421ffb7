/*
 * Reports chunkIndex to the attachment repository, reading uploadRef.element only when invoked, so
 * later assignments count.
 */
package app.upload

import kotlin.jvm.internal.Ref

class UpdateChunksLambda(private val store: FileUploadUseCase, private val uploadRef: Ref.ObjectRef<String>, private val chunkIndex: Int) {
    suspend operator fun invoke() {
        store.attachmentRepository.updateUploadedChunks(
            uploadRef.element,
            chunkIndex
        )
    }
}
