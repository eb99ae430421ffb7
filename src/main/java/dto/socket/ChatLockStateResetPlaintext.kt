/*
 * Serializable reset payload; operation defaults to "RESET", so callers supply only revision.
 */
package dto.socket

import kotlinx.serialization.Serializable

@Serializable
data class ChatLockStateResetPlaintext(
    val operation: String = "RESET",
    val revision: Int
)
