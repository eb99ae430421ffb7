/*
 * Serializable key-derivation description: algorithm name, salt string and nested cost parameters.
 */
package dto.socket

import kotlinx.serialization.Serializable

@Serializable
data class ChatLockStateKdf(
    val algorithm: String,
    val salt: String,
    val parameters: ChatLockStateKdfParameters
)
