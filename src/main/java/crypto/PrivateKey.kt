/*
 * Serializable wrapper holding a private key as a raw byte array.
 */
package crypto

import kotlinx.serialization.Serializable

@Serializable data class PrivateKey(val bytes: ByteArray) { }
