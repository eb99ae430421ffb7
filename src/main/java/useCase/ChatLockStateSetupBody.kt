/*
 * Serializable setup body nesting a ChatLockStateKdfBody alongside an operation, a revision and a
 * verifier string.
 */
package useCase

import kotlinx.serialization.Serializable

@Serializable
internal data class ChatLockStateSetupBody(
    val operation: String,
    val revision: Int,
    val kdf: ChatLockStateKdfBody,
    val verifier: String,
)
