/*
 * Holds preview plaintext, optional ciphertext, and its key, iv, sha256.
 */
package app.messaging2

internal data class PreviewEncryptionBundle(
    val plaintext: ByteArray,
    val ciphertext: ByteArray?,
    val key: String,
    val iv: String,
    val sha256: String,
)
