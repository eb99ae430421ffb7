/*
 * Serializable wrapper holding a public key as a raw byte array.
 */
package crypto

import kotlinx.serialization.Serializable

@Serializable data class PublicKey(val bytes: ByteArray) { }
