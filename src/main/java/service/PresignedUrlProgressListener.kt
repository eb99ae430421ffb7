/*
 * Forwards Ktor upload progress to onUpload, and uses the body's size as the total when Ktor
 * reports no content length.
 */
package service

import io.ktor.client.content.ProgressListener

private class PresignedUrlProgressListener(
    private val onUpload: (bytesSent: Long, totalBytes: Long) -> Unit,
    private val body: ByteArray,
) : ProgressListener {
    override suspend fun onProgress(
        bytesSentTotal: Long,
        contentLength: Long?,
    ) {
        onUpload(bytesSentTotal, contentLength ?: body.size.toLong())
    }
}
