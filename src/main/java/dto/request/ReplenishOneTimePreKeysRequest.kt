/*
 * Serializable request body wrapping a list of OneTimePreKeyDto entries, decoded through
 * kotlinx.serialization.
 */
package dto.request

import kotlinx.serialization.Serializable

@Serializable
data class ReplenishOneTimePreKeysRequest(
    val oneTimePreKeys: List<OneTimePreKeyDto>
)
