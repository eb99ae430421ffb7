package utils.mediaDownload

import app.core.FileUtils
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.exhausted
import io.ktor.utils.io.readRemaining
import io.sentry.internal.debugmeta.c_2
import kotlinx.io.readByteArray
import app.logging.Log2
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

/**
 * Streams the response body to [filePath] in 64 KiB chunks read from the Ktor channel.
 *
 * Handles 200 vs 206, checks the requested [totalLength] (or the response
 * `Content-Length`) to detect incomplete or overrun streams, and flags
 * [StreamDownloadResult.discardPartial] on HTTP 416.
 */
internal class StreamDownloadStep(
    private val store: MediaDownloaderImpl,
    private val filePath: String,
    private val resumeFrom: Ref.LongRef,
    private val totalLength: Long?,
    private val mediaId: String,
    private val onProgress: ((Float) -> Unit)?,
){
    /**
     * Mutates resumeFrom: it drops to 0 whenever the file is rewritten from the start, so the
     * caller sees the offset actually used.
     */
    suspend operator fun invoke(response: HttpResponse): StreamDownloadResult {
        val status = response.status
        if (status == HttpStatusCode.PartialContent) { // 206
            val partialExists = store.fileUtils.exists2(filePath)
            if (!partialExists) {
                // The partial is gone: truncate the file. A range body that starts mid-file
                // cannot be placed at offset 0, so fail from 0 and flag the partial for discarding.
                store.fileUtils.clearFile(filePath)
                if (resumeFrom.element > 0) {
                    Log2.w("MediaDownloaderImpl: 206 for $mediaId but partial is missing — restarting from 0")
                    resumeFrom.element = 0L
                    return StreamDownloadResult(false, 0L, totalLength, discardPartial = true)
                }
            }
        } else if (status == HttpStatusCode.OK) {
            // The server returned 200 (full body). Determine whether this is
            // truly a full-file response or an ignored Range request:
            //  - If we had a partial AND the Content-Length equals remaining
            //    bytes (totalLength - partial), treat it as a Range remainder
            //    and append (resumeFrom stays > 0).
            //  - Otherwise start from scratch.
            val contentLen = response.headers[HttpHeaders.ContentLength]?.toLongOrNull()
            val total = totalLength
            // Example: totalLength 1000, resumeFrom 400, Content-Length 600 gives a remainder, so
            // append. Content-Length 1000 restarts from 0.
            val isRangeRemainder = resumeFrom.element > 0 &&
                    total != null && total > resumeFrom.element &&
                    contentLen != null &&
                    contentLen == total - resumeFrom.element

            if (isRangeRemainder) {
                Log2.i("MediaDownloaderImpl: 200 with remainder length for $mediaId — appending")
            } else {
                if (resumeFrom.element > 0) {
                    Log2.i("MediaDownloaderImpl: 200 for ranged $mediaId — restarting from 0")
                }
                // Reset before truncating so the append flag below is false and the body is
                // written from offset 0.
                resumeFrom.element = 0
                // Truncate the stale partial before writing the full body from offset 0.
                val truncated = store.fileUtils.clearFile(filePath)
                if (!truncated) {
                    // Truncate failed — fail the download.
                    return StreamDownloadResult(false, 0L, totalLength, discardPartial = false)
                }
            }
        } else if (status == HttpStatusCode.RequestedRangeNotSatisfiable) {
            // 416 — the requested range is not satisfiable; report the current
            // offset and flag the partial for discarding.
            Log2.w("MediaDownloaderImpl: 416 for $mediaId at offset ${resumeFrom.element} — discarding partial")
            // No body is read, so the reported bytesOnDisk is just the offset that was requested.
            return StreamDownloadResult(false, resumeFrom.element, totalLength, discardPartial = true)
        } else {
            Log2.e("MediaDownloaderImpl: unexpected status $status for $mediaId")
            // Keep the existing partial on other responses and report its
            // current size as bytesOnDisk.
            val kept = store.fileUtils.getFileSize(filePath)
            return StreamDownloadResult(false, kept, totalLength, discardPartial = false)
        }

        val channel = response.bodyAsChannel()
        // On 206 the header counts only the remaining bytes, so the offset is added: 400 + 600 =
        // 1000. -1 means the total is unknown.
        val contentLength = totalLength
            ?: response.headers[HttpHeaders.ContentLength]?.toLongOrNull()?.let { headerLen ->
                if (resumeFrom.element > 0 && response.status == HttpStatusCode.PartialContent)
                    resumeFrom.element + headerLen
                else headerLen
            }
            ?: -1L
        var totalBytesRead = resumeFrom.element

        // Capped at 0.99 so a resumed download never shows as finished before the body is read.
        // Example: 400 / 1000 gives 0.4.
        onProgress?.invoke(
            if (contentLength > 0) (totalBytesRead.toFloat() / contentLength).coerceIn(0f, 0.99f)
            else 0f
        )

        // Open the write sink, appending when resuming from an existing partial.
        val append = resumeFrom.element > 0
        // append was read after the status branches, which may have reset resumeFrom, so a restart
        // truncates instead of appending.
        val sink = try {
            val file = File(filePath)
            file.parentFile?.mkdirs()
            val stream = FileOutputStream(file, append)
            c_2(20, stream, filePath)
        } catch (e: Exception) {
            Log2.e("FileUtils: Failed to open write sink $filePath: ${e.message}")
            null
        }
        if (sink == null) {
            // Reports the bytes already on disk and the best known total, so the caller can keep
            // the partial.
            return StreamDownloadResult(
                false,
                totalBytesRead,
                totalLength ?: if (contentLength > 0) contentLength else null,
                discardPartial = false,
            )
        }

        var ioError: StreamDownloadResult? = null
        try {
            while (!channel.exhausted()) {
                val chunk = channel.readRemaining(64 * 1024).readByteArray()
                // An empty read ends the loop so it cannot spin on a channel that yields nothing.
                if (chunk.isEmpty()) break
                if (!sink.x(chunk.size, chunk)) {
                    Log2.e("MediaDownloaderImpl: write failed for $mediaId")
                    ioError = StreamDownloadResult(
                        false,
                        totalBytesRead,
                        totalLength ?: if (contentLength > 0) contentLength else null,
                        false,
                    )
                    break
                }
                // Advanced only after a successful write, so an error result excludes the chunk
                // that failed.
                totalBytesRead += chunk.size
                if (contentLength > 0) {
                    onProgress?.invoke((totalBytesRead.toFloat() / contentLength).coerceIn(0f, 1f))
                }
            }
        } finally {
            // Closed even when a channel read throws; that exception still reaches the caller.
            sink.close()
        }

        if (ioError != null) return ioError

        val expectedTotal = totalLength ?: if (contentLength > 0) contentLength else null
        // With no known total, reaching the end of the channel counts as complete. An overrun is
        // logged below but still counts as success.
        val isComplete = expectedTotal == null || totalBytesRead >= expectedTotal
        // Detect overrun: more bytes were written than expected.
        if (expectedTotal != null && totalBytesRead > expectedTotal) {
            Log2.w("MediaDownloaderImpl: size overrun for $mediaId ($totalBytesRead / $expectedTotal)")
        }
        if (!isComplete) {
            Log2.w("MediaDownloaderImpl: incomplete stream for $mediaId ($totalBytesRead / $expectedTotal)")
        }
        return StreamDownloadResult(
            success = isComplete,
            bytesOnDisk = totalBytesRead,
            expectedTotal = expectedTotal,
            discardPartial = false,
        )
    }
}
