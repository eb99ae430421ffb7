/*
 * Checks a typed chat-lock secret code against the stored salted verifier. The verifier is the
 * Argon2id key (memory 65536 KiB, 3 iterations, parallelism 1, 32 bytes) of the code under the
 * salt, both stored Base64, as ManageChatLockSecretCodeUseCaseImpl announces them to the server.
 */
package security

import java.security.MessageDigest
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import org.bouncycastle.crypto.generators.Argon2BytesGenerator
import org.bouncycastle.crypto.params.Argon2Parameters

object ChatLockSecretCodeVerifier {

    fun deriveKey(length: Int, code: ByteArray, salt: ByteArray): ByteArray {
        val params = Argon2Parameters.Builder(Argon2Parameters.ARGON2_id)
            .withSalt(salt)
            .withMemoryAsKB(65536)
            .withIterations(3)
            .withParallelism(1)
            .build()
        val out = ByteArray(length)
        Argon2BytesGenerator().apply { init(params) }.generateBytes(code, out)
        return out
    }

    /** A salt or verifier that is not valid Base64 rejects the code. */
    @OptIn(ExperimentalEncodingApi::class)
    fun verify(code: String, saltBase64: String, verifierBase64: String): Boolean {
        val salt = runCatching { Base64.decode(saltBase64) }.getOrNull() ?: return false
        val expected = runCatching { Base64.decode(verifierBase64) }.getOrNull() ?: return false
        val codeBytes = code.encodeToByteArray()
        try {
            return MessageDigest.isEqual(deriveKey(expected.size, codeBytes, salt), expected)
        } finally {
            codeBytes.fill(0)
        }
    }
}
