/*
 * Upload id, file name and size, with duration, waveform and encryption details optional.
 */
package dataModel

data class FileInfo(
    val uploadId: String,
    val fileName: String,
    val fileSize: Long,
    val duration: Long? = null,
    val waveform: List<Int>? = null,
    val encryption: AttachmentEncryptionInfo? = null
)
