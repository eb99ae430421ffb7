/*
 * Pairs a numeric pre-key id with its public key bytes.
 */
package signal

data class OneTimePreKey(
    val id: Int,
    val publicKey: ByteArray
)
