/*
 * Serializable payload with no defaults, so operation, revision, kdf and verifier must all be
 * supplied.
 */
package dto.socket

import kotlinx.serialization.Serializable

@Serializable
data class ChatLockStateSetupOrUpdatePlaintext(
    val operation: String,
    val revision: Int,
    val kdf: ChatLockStateKdf,
    val verifier: String
)
