/*
 * Checks that CurveKeyFactory derives its key pairs from the seed it draws from a default
 * SecureRandom. A provider ranked first in the security provider list answers with a fixed seed.
 * withSeed installs that provider for one block only and removes it afterward, even if the block
 * throws, so other code sees the usual providers again. The raw pair is checked against the RFC
 * 8032 Ed25519 pair. The hashed pair is checked against the X25519 pair derived from the same
 * seed.
 */
package app.crypto3

import java.security.Provider
import java.security.SecureRandomSpi
import java.security.Security
import org.junit.Assert.assertArrayEquals
import org.junit.Test

/**
 * CurveKeyFactory on the RFC 8032 section 7.1 seeds, fed through a first-ranked SecureRandom.
 * The X25519 pairs are X25519(clamp(SHA-512(seed)[0..32]), 9) by the RFC 7748 ladder.
 */
class CurveKeyFactoryTest {
    private fun hex(s: String) = ByteArray(s.length / 2) { s.substring(2 * it, 2 * it + 2).toInt(16).toByte() }

    class FixedSeed(private val seed: ByteArray) : SecureRandomSpi() {
        override fun engineSetSeed(s: ByteArray) {}
        /**
         * Every request gets the seed copied from its start. copyInto throws if the buffer is
         * shorter than the seed and leaves any extra bytes untouched if it is longer, so the tests
         * depend on the factory asking for exactly the seed's length.
         */
        override fun engineNextBytes(bytes: ByteArray) { seed.copyInto(bytes) }
        override fun engineGenerateSeed(n: Int) = ByteArray(n)
    }

    private fun <T> withSeed(seed: String, block: () -> T): T {
        val provider = object : Provider("FixedSeed", "1", "fixed Ed25519 seed") {
            init {
                putService(object : Service(this, "SecureRandom", "Fixed", FixedSeed::class.java.name, null, null) {
                    // A fresh FixedSeed is made each time a SecureRandom is created, so every
                    // instance starts from the same seed.
                    override fun newInstance(parameter: Any?): Any = FixedSeed(hex(seed))
                })
            }
        }
        // Position 1 puts this provider ahead of every installed one, so a default SecureRandom
        // comes from it.
        Security.insertProviderAt(provider, 1)
        try {
            return block()
        } finally {
            Security.removeProvider(provider.name)
        }
    }

    @Test
    fun rawPairIsTheRfc8032Ed25519Pair() {
        val seed = "9d61b19deffd5a60ba844af492ec2cc44449c5697b326919703bac031cae7f60"
        val public = "d75a980182b10ab7d54bfed3c964073a0ee172f3daa62325af021a68f707511a"
        val pair = withSeed(seed) { CurveKeyFactory.generateKeyPairRaw() }
        assertArrayEquals(hex(public), pair.publicKey.bytes)
        // The private key bytes are the 32-byte seed followed by the 32-byte public key, 64 bytes
        // in all.
        assertArrayEquals(hex(seed + public), pair.privateKey.bytes)
    }

    @Test
    fun hashedPairIsTheX25519PairOfTheSeed() {
        // RFC 8032 tests 1 and 2: the x recovery of test 1's public key takes the sqrt(-1) branch,
        // test 2's does not.
        val cases = listOf(
            Triple(
                "9d61b19deffd5a60ba844af492ec2cc44449c5697b326919703bac031cae7f60",
                "307c83864f2833cb427a2ef1c00a013cfdff2768d980c0a3a520f006904de94f",
                "d85e07ec22b0ad881537c2f44d662d1a143cf830c57aca4305d85c7a90f6b62e",
            ),
            Triple(
                "4ccd089b28ff96da9db6c346ec114e0f5b8a319f35aba624da8cf6ed4fb8a6fb",
                "68bd9ed75882d52815a97585caf4790a7f6c6b3b7f821c5e259a24b02e502e51",
                "25c704c594b88afc00a76b69d1ed2b984d7e22550f3ed0802d04fbcd07d38d47",
            ),
        )
        for ((seed, private, public) in cases) {
            val pair = withSeed(seed) { CurveKeyFactory.generateKeyPairHashed() }
            // Each case is run in its own withSeed block, so the second seed's provider never sees
            // the first one's.
            assertArrayEquals(hex(private), pair.privateKey.bytes)
            assertArrayEquals(hex(public), pair.publicKey.bytes)
        }
    }
}
