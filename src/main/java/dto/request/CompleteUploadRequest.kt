/*
 * Serializable request body that completes an upload by listing its parts.
 */
package dto.request

import kotlinx.serialization.Serializable

@Serializable
data class CompleteUploadRequest(
    val parts: List<UploadPartDto>
)
