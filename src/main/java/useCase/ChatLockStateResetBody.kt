/*
 * Serializable reset body holding an operation string and a revision, keyed by property names.
 */
package useCase

import kotlinx.serialization.Serializable

@Serializable
internal data class ChatLockStateResetBody(
    val operation: String,
    val revision: Int,
)
