/*
 * Kotlinx-serializable request body pairing an etag string with a file id string.
 */
package dto.request

import kotlinx.serialization.Serializable

@Serializable
data class ProfilePictureConfirmRequest(
    val etag: String,
    val fileId: String
)
