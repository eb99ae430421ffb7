/*
 * Sends upload progress to the service's progress flow under a fixed label, adding the current
 * chunk's bytes to the running total.
 */
package app.messaging2

import kotlin.jvm.internal.Ref

/** Emits chunk upload progress scaled into 10..85 for the given label. */
internal class UploadProgressLabeler(
    private val data: ByteArray,
    private val totalUploaded: Ref.LongRef,
    private val totalSize: Long,
    private val owner: ChatUploadService,
    private val callLabel: String
) : Function2<Long, Long, Unit> {

    override fun invoke(chunkUploaded: Long, chunkSize: Long) {
        val cappedChunk = if (chunkUploaded > data.size) data.size.toLong() else chunkUploaded
        val combined = totalUploaded.element + cappedChunk
        // For example, a total of 1000 bytes with 400 uploaded and a 200-byte chunk gives 10 + 600
        // * 75 / 1000 = 55.
        val progress = 10 + (combined * 75 / totalSize).toInt()
        owner.progressFlow.tryEmit(UploadProgress(callLabel, progress.coerceIn(10, 85)))
    }
}
