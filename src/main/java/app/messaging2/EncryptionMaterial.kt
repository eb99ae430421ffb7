package app.messaging2

/**
 * Internal model for encryption results.
 * - [fileCiphertext]: encrypted file bytes.
 * - [previewPlaintext]: plaintext preview bytes, if any.
 * - [previewCiphertext]: encrypted preview bytes, if any.
 */
internal data class EncryptionMaterial(
    val fileCiphertext: ByteArray,
    val previewPlaintext: ByteArray?,
    val previewCiphertext: ByteArray?,
)
