/*
 * Serializable response with an optional preview upload URL, file id and expiry.
 */
package dto.response

import kotlinx.serialization.Serializable

@Serializable
data class PreviewUploadUrlDto(
    val fileId: String?,
    val url: String?,
    val expiresAt: String?,
)
