/*
 * Maps sent bytes into a 10 to 85 percent value and emits it for one attachment, with no
 * message-status update.
 */
package app.upload

import kotlin.jvm.internal.Ref

class ProgressEmitLambda(
    private val bytes: ByteArray,
    private val totalRef: Ref.LongRef,
    private val totalSize: Long,
    private val host: AndroidFileUpload,
    private val attachmentId: String
) : Function2<Long, Long, Unit> {
    override fun invoke(bytesSent: Long, totalBytes: Long) {
        // For example, with totalSize 2000, totalRef 0, a 1000-byte array and 4000 reported, the
        // sent count is capped at 1000, giving 10 + 1000*75/2000 = 47.
        val effectiveSent = bytesSent.coerceAtMost(bytes.size.toLong())
        // Upload progress is mapped into the 10..85 percent range
        val uploadPercent = (10 + ((totalRef.element + effectiveSent) * 75L / totalSize).toInt()).coerceIn(10, 85)
        host.uploadProgressEvents.tryEmit(UploadProgress(attachmentId, uploadPercent))
    }
}
