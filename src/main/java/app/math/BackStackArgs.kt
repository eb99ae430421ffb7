package app.math

import app.crypto.FieldArithmetic
import app.keymaterial.KeyMaterial
import crypto.curve25519.FieldElement
import java.security.SecureRandom
import org.bouncycastle.math.ec.rfc8032.Ed25519

/**
 * Limb helpers of the curve25519 field code: 128-bit sums of limb products, held as
 * [low, high] pairs of unsigned 64-bit words, and repeated squaring of five-limb values; and
 * fresh Ed25519 key material.
 */
object BackStackArgs {
    /** A new random Ed25519 key pair as seed followed by public key. */
    @JvmStatic
    fun keyMaterial(): KeyMaterial {
        val seed = ByteArray(Ed25519.SECRET_KEY_SIZE)
        Ed25519.generatePrivateKey(SecureRandom(), seed)
        val publicKey = ByteArray(Ed25519.PUBLIC_KEY_SIZE)
        Ed25519.generatePublicKey(seed, 0, publicKey, 0)
        return KeyMaterial(seed + publicKey)
    }

    /** a·b as a [low, high] pair; both factors must be non-negative. */
    @JvmStatic
    fun mul128(a: Long, b: Long): LongArray = longArrayOf(a * b, multiplyHigh(a, b))

    /** Adds a·b to the 128-bit value [acc] in place. */
    @JvmStatic
    fun mulAdd128(acc: LongArray, a: Long, b: Long) {
        val low = a * b
        val sum = acc[0] + low
        // The low words overflowed when the unsigned sum is smaller than an addend.
        val carry = if (java.lang.Long.compareUnsigned(sum, low) < 0) 1L else 0L
        acc[0] = sum
        acc[1] += multiplyHigh(a, b) + carry
    }

    /** The 128-bit value shifted right by 51 bits, the part above one limb. */
    @JvmStatic
    fun carryOut(acc: LongArray): Long = (acc[0] ushr 51) or (acc[1] shl 13)

    /** Writes [input] squared [times] times into [output]; the two may be the same array. */
    @JvmStatic
    fun squareTimes(output: LongArray, input: LongArray, times: Int) {
        val t = FieldElement(input[0], input[1], input[2], input[3], input[4])
        repeat(times) { FieldArithmetic.mul(t, t, t) }
        t.limbs.copyInto(output)
    }

    // High 64 bits of the unsigned 128-bit product, from 32-bit halves.
    private fun multiplyHigh(a: Long, b: Long): Long {
        val aLow = a and 0xffffffffL
        val aHigh = a ushr 32
        val bLow = b and 0xffffffffL
        val bHigh = b ushr 32
        val lowLow = aLow * bLow
        val mid1 = aHigh * bLow + (lowLow ushr 32)
        val mid2 = aLow * bHigh + (mid1 and 0xffffffffL)
        return aHigh * bHigh + (mid1 ushr 32) + (mid2 ushr 32)
    }
}
