/*
 * Pairs a one-time pre-key's integer id with its public key string.
 */
package entity

data class OneTimePreKeyEntity(
    val id: Int,
    val publicKey: String
)
