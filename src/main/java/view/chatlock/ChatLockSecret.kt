/*
 * Two UserRepository checks: whether a chat lock secret exists and whether an input matches it.
 */
package view.chatlock

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.UserRepository
import security.ChatLockSecretCodeVerifier

/**
 * True if the active flag is set, if a plain code is stored, or if both a salt and a verifier are
 * stored; a salt alone does not count.
 */
fun UserRepository.hasChatLockSecret(): Boolean =
    isChatLockSecretCodeActive() ||
        !getChatLockSecretCode().isNullOrBlank() ||
        (!getChatLockSecretCodeSalt().isNullOrBlank() && !getChatLockSecretCodeVerifier().isNullOrBlank())

// Checks against the salted verifier when one is stored, otherwise against the stored plain code.
suspend fun UserRepository.checkSecretCode(inputCode: String): Boolean {
    val salt = getChatLockSecretCodeSalt()
    val verifier = getChatLockSecretCodeVerifier()
    if (!salt.isNullOrBlank() && !verifier.isNullOrBlank())
        // The salted check runs on Dispatchers.Default, off the caller's dispatcher.
        return withContext(Dispatchers.Default) {
            ChatLockSecretCodeVerifier.verify(inputCode, salt, verifier)
        }

    val code = getChatLockSecretCode()
    // A null or blank stored code rejects every input, even an empty one.
    return !code.isNullOrBlank() && code == inputCode
}
