package utils.mediaDownload

/**
 * Outcome of writing a stream to disk.
 *
 * @param success `true` only when the full body was written (or resumed to [expectedTotal]).
 * @param bytesOnDisk How many bytes are on disk at the target path.
 * @param expectedTotal The expected total length, if known.
 * @param discardPartial `true` when the partial file should be discarded (HTTP 416).
 */
data class StreamDownloadResult(
    val success: Boolean,
    val bytesOnDisk: Long,
    val expectedTotal: Long?,
    val discardPartial: Boolean,
)
