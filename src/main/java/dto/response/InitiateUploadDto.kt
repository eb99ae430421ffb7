/*
 * Serializable upload-session response: session and file ids, optional part size, per-part URLs,
 * suggested concurrency and expiry.
 */
package dto.response

import kotlinx.serialization.Serializable

@Serializable
data class InitiateUploadDto(
    val sessionId: String?,
    val fileId: String?,
    val partSize: Long? = null,
    val partUrls: List<PartUrlDto>?,
    val recommendedConcurrency: Int?,
    val expiresAt: String?
)
