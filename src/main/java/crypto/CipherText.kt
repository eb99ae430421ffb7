package crypto

import kotlinx.serialization.Serializable

/**
 * Ciphertext container: format version + cipher id string + nonce + payload.
 */
@Serializable
data class CipherText(
    val version: Int,
    val cipher: String,
    val nonce: ByteArray,
    val data: ByteArray
)
