/*
 * Serializable payload carrying only a ciphertext size, typed Long so values past Int range fit.
 */
package dto.request

import kotlinx.serialization.Serializable

@Serializable
data class PreviewUploadUrlRequest(
    val ciphertextSize: Long,
)
