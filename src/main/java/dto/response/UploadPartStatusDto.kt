/*
 * Serializable upload part number and etag pair; decoding fails if either key is missing.
 */
package dto.response

import kotlinx.serialization.Serializable

@Serializable
data class UploadPartStatusDto(
    val partNumber: Int,
    val etag: String
)
