/*
 * Holds the ciphertext size, as a Long, for requesting a preview upload URL.
 */
package entity.request

data class PreviewUploadUrlRequest(
    val ciphertextSize: Long,
)
