/*
 * Reads the shared application and background scopes from CoreResources, and adds two
 * UserRepository checks: whether a chat lock secret exists and whether an input matches it.
 */
package view.chatlock

import app.resources.strings.CoreResources
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import repository.UserRepository

fun getApplicationScope() = CoreResources.applicationScope.value

fun getBackgroundScope() = CoreResources.backgroundScope.value

/**
 * True if the active flag is set, if a plain code is stored, or if both a salt and a verifier are
 * stored; a salt alone does not count.
 */
fun UserRepository.hasChatLockSecret(): Boolean =
    isChatLockSecretCodeActive ||
        !chatLockSecretCode.isNullOrBlank() ||
        (!chatLockSecretCodeSalt.isNullOrBlank() && !chatLockSecretCodeVerifier.isNullOrBlank())

// Checks against the salted verifier when one is stored, otherwise against the stored plain code.
suspend fun UserRepository.checkSecretCode(inputCode: String): Boolean {
    val salt = chatLockSecretCodeSalt
    val verifier = chatLockSecretCodeVerifier
    if (!salt.isNullOrBlank() && !verifier.isNullOrBlank())
        // The salted check runs on Dispatchers.Default, off the caller's dispatcher.
        return withContext(Dispatchers.Default) {
            SecretCodeVerifyCoroutine(inputCode, salt, verifier)
        }

    val code = chatLockSecretCode
    // A null or blank stored code rejects every input, even an empty one.
    return !code.isNullOrBlank() && code == inputCode
}
