/*
 * Serializable value pairing an integer id with a public key carried as a string.
 */
package dto.request

import kotlinx.serialization.Serializable

@Serializable
data class OneTimePreKeyDto(
    val id: Int,
    val publicKey: String,
)
