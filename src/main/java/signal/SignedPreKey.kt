/*
 * Pairs a signed prekey's id and public key with its signature.
 */
package signal

data class SignedPreKey(
    val id: Int,
    val publicKey: ByteArray,
    val signature: ByteArray
)
