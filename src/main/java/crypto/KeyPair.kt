/*
 * Serializable holder that pairs a public key with a private key.
 */
package crypto

import kotlinx.serialization.Serializable

@Serializable
data class KeyPair(val publicKey: PublicKey, val privateKey: PrivateKey)
