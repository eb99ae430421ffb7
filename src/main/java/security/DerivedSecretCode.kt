/*
 * A chat-lock secret code derived under a fresh salt: both Base64, as stored and announced.
 */
package security

data class DerivedSecretCode(
    val salt: String,
    val verifier: String,
)
