/*
 * Serializable request payload pairing an upload part's number with its etag string.
 */
package dto.request

import kotlinx.serialization.Serializable

@Serializable
data class UploadPartDto(
    val partNumber: Int,
    val etag: String
)
