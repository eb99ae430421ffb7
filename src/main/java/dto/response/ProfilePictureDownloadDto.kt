/*
 * Serializable download link and expiry for a profile picture; both fields default to null when
 * absent.
 */
package dto.response

import kotlinx.serialization.Serializable

@Serializable
data class ProfilePictureDownloadDto(
    val url: String? = null,
    val expiresAt: String? = null
) {
    override fun toString(): String = "ProfilePictureDownloadDto(url=$url, expiresAt=$expiresAt)"
}
