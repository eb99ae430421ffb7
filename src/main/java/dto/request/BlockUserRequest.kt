/*
 * Serializable request body carrying the id of the user to block.
 */
package dto.request

import kotlinx.serialization.Serializable

@Serializable
data class BlockUserRequest(
    val blockedId: String
)
