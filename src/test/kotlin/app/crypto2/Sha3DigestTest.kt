/*
 * Checks Sha3Digest against a known SHA3-256 digest of "abc". It also checks that one object can
 * hash twice in a row with the same result, and that an unsupported bit length throws
 * IllegalArgumentException with the given message. hex turns each pair of hex digits into one
 * byte, and digest sizes its output by digestSize.
 */
package app.crypto2

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class Sha3DigestTest {
    private fun hex(s: String) = ByteArray(s.length / 2) { s.substring(2 * it, 2 * it + 2).toInt(16).toByte() }

    private fun digest(d: Sha3Digest, message: ByteArray) =
        ByteArray(d.digestSize).also { d.update(message, 0, message.size); d.doFinal(0, it) }

    @Test
    fun sha3_256OfAbcAndTheDigestIsReusable() {
        val d = Sha3Digest(256)
        val expected = hex("3a985da74fe225b2045c172d6bd390bd855f086e3e9d525b46bfe24511431532")
        assertArrayEquals(expected, digest(d, "abc".toByteArray()))
        // doFinal resets the sponge, so the same object hashes the next message from scratch.
        assertArrayEquals(expected, digest(d, "abc".toByteArray()))
        assertEquals("SHA3-256", d.algorithmName)
    }

    @Test
    fun otherLengthsAreRefused() {
        val e = assertThrows(IllegalArgumentException::class.java) { Sha3Digest(288) }
        assertEquals("'bitLength' 288 not supported for SHA-3", e.message)
    }
}
