/*
 * Wraps JCA calls for AES-256-GCM encryption with a caller-supplied 12-byte nonce, and for SHA-256
 * digests. Each call gets a fresh Cipher or MessageDigest instance, so calls share no mutable
 * state.
 */
package app.crypto3

import java.security.MessageDigest
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

object CryptoUtils {
    val random = SecureRandom()

    fun encryptAesGcm(plaintext: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
        require(key.size == 32) { "AES key must be 32 bytes, got ${key.size}" }
        require(iv.size == 12) { "GCM IV must be 12 bytes, got ${iv.size}" }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        val secretKey = SecretKeySpec(key, "AES")
        val gcmSpec = GCMParameterSpec(128, iv)
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, gcmSpec)
        // The output is the ciphertext followed by the 16-byte GCM tag, so 10 plaintext bytes give
        // 26 output bytes.
        return cipher.doFinal(plaintext)
    }

    fun sha256Digest(data: ByteArray): ByteArray {
        val digest = MessageDigest.getInstance("SHA-256")
        return digest.digest(data)
    }
}
