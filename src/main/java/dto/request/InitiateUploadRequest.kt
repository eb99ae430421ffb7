/*
 * Serializable request payload pairing a Long ciphertext size with a free-form category string.
 */
package dto.request

import kotlinx.serialization.Serializable

@Serializable
data class InitiateUploadRequest(
    val ciphertextSize: Long,
    val category: String,
)
