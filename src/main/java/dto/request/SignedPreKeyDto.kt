/*
 * Serializable request payload carrying a signed pre-key's id, public key and signature as
 * strings.
 */
package dto.request

import kotlinx.serialization.Serializable

@Serializable
data class SignedPreKeyDto(
    val id: Int,
    val publicKey: String,
    val signature: String
)
