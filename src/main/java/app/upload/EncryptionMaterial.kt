package app.upload

/**
 * Holds the encrypted file bytes, plus an optional preview in plain and encrypted form.
 */
data class EncryptionMaterial(
  val fileCiphertext: ByteArray,
  val previewPlaintext: ByteArray?,
  val previewCiphertext: ByteArray?,
)
