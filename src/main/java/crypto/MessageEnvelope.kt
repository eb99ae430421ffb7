/*
 * Serializable envelope whose version and algorithm fall back to defaults when absent.
 */
package crypto

import kotlinx.serialization.Serializable

@Serializable
data class MessageEnvelope(
    val v: Int = 1,
    val alg: String = "chacha20poly1305",
    val nonceB64: String,
    val ctB64: String
)
