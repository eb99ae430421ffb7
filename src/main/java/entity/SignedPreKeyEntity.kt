/*
 * Holds a signed prekey's numeric id with its public key and signature.
 */
package entity

data class SignedPreKeyEntity(
    val id: Int,
    val publicKey: String,
    val signature: String,
)
