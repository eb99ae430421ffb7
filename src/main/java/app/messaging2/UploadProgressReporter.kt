/*
 * Emits chunk progress to the service's flow, computed as running total plus the current chunk and
 * scaled into 10..85. The id is read from capturedUploaded on each call. Whenever the clamped
 * value differs from the last one stored in lastEmittedProgress, it launches a write in the
 * service scope that saves a rescaled progress on that message entity.
 */
package app.messaging2

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/** Emits chunk upload progress scaled into 10..85 and persists it whenever the value changes. */
internal class UploadProgressReporter(
    private val data: ByteArray,
    private val totalUploaded: Ref.LongRef,
    private val totalSize: Long,
    private val owner: ChatUploadService,
    private val capturedUploaded: Ref.ObjectRef<String>,
    private val lastEmittedProgress: Ref.IntRef
) : Function2<Long, Long, Unit> {

    override fun invoke(chunkUploaded: Long, chunkSize: Long) {
        // The chunk count is capped at this chunk's byte length.
        val cappedChunk = if (chunkUploaded > data.size) data.size.toLong() else chunkUploaded
        val combined = totalUploaded.element + cappedChunk
        val progress = 10 + (combined * 75 / totalSize).toInt()
        val clampedProgress = progress.coerceIn(10, 85)
        owner.progressFlow.tryEmit(UploadProgress(capturedUploaded.element, clampedProgress))

        // lastEmittedProgress persists across calls, so repeated values skip the repository write.
        if (clampedProgress != lastEmittedProgress.element) {
            lastEmittedProgress.element = clampedProgress
            // The write is launched without waiting, so invoke returns right away.
            owner.scope.launch {
                owner.messageRepository.updateEntity(capturedUploaded.element) {
                    // This maps 10..85 onto 10..90. For example, 85 gives 10 + 75 * 80 / 75 = 90,
                    // and 47 gives 10 + 2960 / 75 = 49.
                    it.copy(uploadProgress = 10 + ((clampedProgress - 10) * 80 / 75))
                }
            }
        }
    }
}
