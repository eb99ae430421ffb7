/*
 * Serializable body holding a single integer count, encoded and decoded through
 * kotlinx.serialization.
 */
package dto.request

import kotlinx.serialization.Serializable

@Serializable
data class SignalKeyCountResponse(
    val count: Int
)
