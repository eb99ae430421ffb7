/*
 * Serializable upload-session status response; every field may be null, and completedParts
 * defaults to null when the key is absent.
 */
package dto.response

import kotlinx.serialization.Serializable

@Serializable
data class UploadStatusDto(
    val sessionId: String?,
    val status: String?,
    val completedParts: List<UploadPartStatusDto>? = null
)
