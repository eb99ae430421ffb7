/*
 * Serializable upload URL, file id and expiry for a profile picture; each field defaults to null
 * when absent.
 */
package dto.response

import kotlinx.serialization.Serializable

@Serializable
data class ProfilePictureUploadUrlDto(
    val url: String? = null,
    val fileId: String? = null,
    val expiresAt: String? = null
) {
    override fun toString(): String = "ProfilePictureUploadUrlDto(url=$url, fileId=$fileId, expiresAt=$expiresAt)"
}
