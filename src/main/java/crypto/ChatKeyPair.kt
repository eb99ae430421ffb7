/*
 * Holds a public and private key pair as serializable strings.
 */
package crypto

import kotlinx.serialization.Serializable

@Serializable
data class ChatKeyPair(
    val publicKey: String,
    val privateKey: String
)
