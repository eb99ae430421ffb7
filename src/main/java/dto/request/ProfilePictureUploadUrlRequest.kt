/*
 * Kotlinx-serializable request body carrying one ciphertext size as a Long value.
 */
package dto.request

import kotlinx.serialization.Serializable

@Serializable
data class ProfilePictureUploadUrlRequest(
    val ciphertextSize: Long
)
