/*
 * Serializable download URL response; the optional fields become null when absent from the input.
 */
package utils.mediaDownload

import kotlinx.serialization.Serializable

@Serializable
internal data class FileDownloadUrlDto(
    val url: String,
    val expiresAt: String? = null,
    val ciphertextSize: Long? = null,
    val previewCiphertextSize: Long? = null,
)
