/*
 * Serializable key-derivation description holding the algorithm name, salt and parameters.
 */
package useCase

import kotlinx.serialization.Serializable

@Serializable
internal data class ChatLockStateKdfBody(
    val algorithm: String,
    val salt: String,
    val parameters: ChatLockStateKdfParamsBody,
)
