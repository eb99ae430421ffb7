/*
 * Checks CryptoUtils against published vectors for AES-256-GCM encryption and for SHA-256 of
 * "abc", and checks that keys and IVs of the wrong length are refused. hex turns each pair of hex
 * digits into one byte.
 */
package app.crypto3

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class CryptoUtilsTest {
    private fun hex(s: String) = ByteArray(s.length / 2) { s.substring(2 * it, 2 * it + 2).toInt(16).toByte() }

    @Test
    fun aes256GcmMatchesNistTestCase15() {
        val key = hex("feffe9928665731c6d6a8f9467308308feffe9928665731c6d6a8f9467308308")
        val iv = hex("cafebabefacedbaddecaf888")
        val plaintext = hex(
            "d9313225f88406e5a55909c5aff5269a86a7a9531534f7da2e4c303d8a318a72" +
                "1c3c0c95956809532fcf0e2449a6b525b16aedf5aa0de657ba637b391aafd255",
        )
        // The expected output is 80 bytes: the 64 of the plaintext plus 16 more, which is where
        // GCM's authentication tag goes, so encryptAesGcm returns ciphertext and tag joined.
        val expected = hex(
            "522dc1f099567d07f47f37a32a84427d643a8cdcbfe5c0c97598a2bd2555d1aa" +
                "8cb08e48590dbb3da7b08b1056828838c5f61e6393ba7a0abcc9f662898015ad" +
                "b094dac5d93471bdec1a502270e3cc6c",
        )
        assertArrayEquals(expected, CryptoUtils.encryptAesGcm(plaintext, key, iv))
        assertArrayEquals(
            hex("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad"),
            CryptoUtils.sha256Digest("abc".toByteArray()),
        )
    }

    @Test
    fun rejectsKeysAndIvsOfOtherLengths() {
        // A 16-byte key is refused even with a 12-byte IV; the next line refuses a 16-byte IV even
        // with a 32-byte key.
        assertThrows(IllegalArgumentException::class.java) { CryptoUtils.encryptAesGcm(ByteArray(1), ByteArray(16), ByteArray(12)) }
        assertThrows(IllegalArgumentException::class.java) { CryptoUtils.encryptAesGcm(ByteArray(1), ByteArray(32), ByteArray(16)) }
    }
}
