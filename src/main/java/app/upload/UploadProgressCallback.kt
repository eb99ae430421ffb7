/*
 * A progress callback that turns sent bytes into a 10 to 85 percent value. It emits that value on
 * every call and updates the stored message status only when the percentage changes.
 */
package app.upload

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class UploadProgressCallback(
    private val bytes: ByteArray,
    private val totalRef: Ref.LongRef,
    private val totalSize: Long,
    private val host: AndroidFileUpload,
    private val attachmentIdRef: Ref.ObjectRef<String>,
    private val progressRef: Ref.IntRef,
) : Function2<Long, Long, Unit> {
    override fun invoke(bytesSent: Long, totalBytes: Long) {
        // bytesSent is capped at the size of this byte array, so an over-report cannot push the
        // total past this array's length.
        val effectiveSent = bytesSent.coerceAtMost(bytes.size.toLong())
        // Upload progress is mapped into the 10..85 percent range
        val uploadPercent = (10 + ((totalRef.element + effectiveSent) * 75L / totalSize).toInt())
            .coerceIn(10, 85)

        // An event is emitted on every call, and the result of tryEmit is ignored.
        host.uploadProgressEvents.tryEmit(UploadProgress(attachmentIdRef.element, uploadPercent))

        // progressRef holds the last percentage written. For example, with totalSize 1000,
        // totalRef 200 and 300 bytes sent, 10 + 500*75/1000 gives 47; a second call that also
        // yields 47 launches no update.
        if (uploadPercent != progressRef.element) {
            progressRef.element = uploadPercent
            host.scope.launch {
                host.updateMessageStatusAndAttachmentFileDirect(
                    messageId = attachmentIdRef.element,
                    state = 15,
                    fileInfo = null,
                    progress = uploadPercent
                )
            }
        }
    }
}
