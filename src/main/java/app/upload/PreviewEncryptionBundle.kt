package app.upload

/**
 * Holds preview bytes before and after encryption, with key, iv and sha256 strings.
 */
data class PreviewEncryptionBundle(
  val plaintext: ByteArray,
  val ciphertext: ByteArray,
  val key: String,
  val iv: String,
  val sha256: String,
)
