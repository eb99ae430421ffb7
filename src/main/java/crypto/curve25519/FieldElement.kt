/*
 * Holds a number as five Long limbs and provides arithmetic on it. Multiplication and squaring are
 * delegated to FieldArithmetic and BackStackArgs; negation, branch-free selection, comparison and inversion
 * are built on top of them. Most methods write into the receiver, so callers preallocate elements.
 * toBytes reduces to a unique value and packs it into 32 bytes, and equality is judged on those
 * bytes.
 */
package crypto.curve25519

import app.crypto.FieldArithmetic
import app.math.BackStackArgs

class FieldElement {
    /**
     * Limb i carries weight 2^(51·i), as the packing in toBytes shows, where f1 starts at bit 51
     * and f4 at bit 204.
     */
    val limbs = LongArray(5) { 0L }

    constructor()

    constructor(l0: Long, l1: Long, l2: Long, l3: Long, l4: Long) {
        limbs[0] = l0
        limbs[1] = l1
        limbs[2] = l2
        limbs[3] = l3
        limbs[4] = l4
    }

    fun add(a: FieldElement, b: FieldElement) {
        FieldArithmetic.add(a, b, this)
    }

    fun sub(a: FieldElement, b: FieldElement) {
        FieldArithmetic.sub(a, b, this)
    }

    fun multiply(a: FieldElement, b: FieldElement) {
        FieldArithmetic.mul(a, b, this)
    }

    /**
     * Takes the limbs of [other] when [swap] is 1 and keeps its own when [swap] is 0,
     * without branching.
     */
    fun conditionalSwap(other: FieldElement, swap: Int) {
        // swap must be 0 or 1. -1 gives an all-ones mask, so the xor pair yields other's limb. 0
        // gives a zero mask, so the limb is kept. Other values would mix bits. other itself is
        // never written.
        val mask = (-swap).toLong()
        for (i in 0 until 5) {
            limbs[i] = ((other.limbs[i] xor limbs[i]) and mask) xor limbs[i]
        }
    }

    /**
     * Swaps the limb at [limb] between [other] and this element when [swap] is 1.
     */
    fun conditionalSwapLimb(other: FieldElement, limb: Int, swap: Int) {
        // diff is the xor of the two limbs when swap is 1 and 0 otherwise. Xoring it into both
        // sides exchanges them: limbs 5 and 3 give diff 6, turning 5 into 3 and 3 into 5. limb
        // must be in 0..4.
        val diff = (-swap).toLong() and (other.limbs[limb] xor limbs[limb])
        other.limbs[limb] = other.limbs[limb] xor diff
        limbs[limb] = limbs[limb] xor diff
    }

    /**
     * Returns 1 if equal, 0 if not.
     */
    fun constantTimeCompare(other: FieldElement): Int {
        // Comparing the encodings makes different limb layouts of the same reduced value compare
        // equal, and the loop always visits all 32 bytes.
        val selfBytes = ByteArray(32)
        val otherBytes = ByteArray(32)
        this.toBytes(selfBytes)
        other.toBytes(otherBytes)

        // diff stays 0 only if every byte matches. Bytes widen with sign extension, so diff can be
        // negative, which is why the return masks it to 32 unsigned bits before subtracting 1.
        // diff 0 gives -1, whose top bit shifts down to 1; diff 5 gives 4 and returns 0.
        var diff = 0
        for (i in 0 until 32) {
            diff = diff or (selfBytes[i].toInt() xor otherBytes[i].toInt())
        }
        // Check if diff == 0
        return ((diff.toLong() and 0xFFFFFFFFL) - 1).ushr(63).toInt()
    }

    fun multiplyFull(a: FieldElement, b: FieldElement) {
        FieldArithmetic.mul(a, b, this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FieldElement) return false
        return constantTimeCompare(other) == 1
    }

    fun negate(t: FieldElement) {
        // Each limb of t is subtracted from a fixed constant, so the differences stay non-negative
        // while t's limbs are below those constants. reduce then writes the result into the
        // receiver.
        val two128 = longArrayOf(
            36028797018963664L - t.limbs[0],
            36028797018963952L - t.limbs[1],
            36028797018963952L - t.limbs[2],
            36028797018963952L - t.limbs[3],
            36028797018963952L - t.limbs[4]
        )
        FieldArithmetic.reduce(two128, this)
    }

    /**
     * Runs a fixed chain of squaring runs of 5, 10, 20, 10, 50, 100 and 50, interleaved with
     * multiplications. It returns the final result paired with t0, an intermediate formed early in
     * the chain, and only reads the receiver.
     */
    fun invert(): Pair<FieldElement, FieldElement> {
        val t0 = FieldElement()
        val out = FieldElement()

        val t3 = FieldElement()
        val t4 = FieldElement()
        val t5 = FieldElement()

        // Same call as squareTimes(this, 1), writing into t3.
        BackStackArgs.squareTimes(t3.limbs, limbs, 1)
        t4.squareTimes(t3, 2)
        t4.multiplyFull(this, t4)
        t0.multiplyFull(t3, t4)
        BackStackArgs.squareTimes(t3.limbs, t0.limbs, 1)
        t4.multiplyFull(t4, t3)
        t3.squareTimes(t4, 5)
        t5.multiplyFull(t3, t4)
        t3.squareTimes(t5, 10)
        t4.multiplyFull(t3, t5)
        t3.squareTimes(t4, 20)
        t4.multiplyFull(t3, t4)
        t3.squareTimes(t4, 10)
        t5.multiplyFull(t3, t5)
        t3.squareTimes(t5, 50)
        // Output and first input are the same element, so multiplyFull must tolerate aliasing.
        t3.multiplyFull(t3, t5)
        t4.squareTimes(t3, 100)
        t3.multiplyFull(t4, t3)
        t3.squareTimes(t3, 50)
        out.multiplyFull(t3, t5)

        return out to t0
    }

    override fun hashCode(): Int = ByteArray(32).also { toBytes(it) }.contentHashCode()

    /**
     * Sets this element to [t] squared [times] times.
     */
    fun squareTimes(t: FieldElement, times: Int) {
        // Zero or negative times throws IllegalArgumentException.
        require(times > 0)
        BackStackArgs.squareTimes(limbs, t.limbs, times)
    }

    fun multiplyWrapped(a: FieldElement, b: FieldElement) {
        FieldArithmetic.mul(a, b, this)
    }

    fun toBytes(output: ByteArray) {
        val r = FieldElement()
        FieldArithmetic.reduce(limbs, r)

        val rs = r.limbs
        val r0 = rs[0]
        val r1 = rs[1]
        val r2 = rs[2]
        val r3 = rs[3]
        val r4 = rs[4]

        // q adds 19 to r0 and ripples the carry through every limb. The carry out of r4 is 1 only
        // when the value is at least 2^255−19, and then 19 is added to r0. Masking f4 later drops
        // bit 255, so the net effect subtracts 2^255−19 once. For example, limbs equal to 2^255−19
        // give q = 2^51, and every limb then carries to exactly 2^51, so all 32 bytes come out 0.
        val r19 = 19L

        // carry bit up through subsequent limbs
        val q = (r19 * ((r4 + ((r3 + ((r2 + ((r1 + ((r0 + r19) ushr 51)) ushr 51)) ushr 51)) ushr 51)) ushr 51)) + r0

        val c1 = r1 + (q ushr 51)
        // 2251799813685247 is 2^51−1, which keeps the low 51 bits while ushr 51 passes the rest
        // up.
        val f0 = q and 2251799813685247L
        val c2 = r2 + (c1 ushr 51)
        val f1 = c1 and 2251799813685247L
        val c3 = r3 + (c2 ushr 51)
        val f2 = c2 and 2251799813685247L
        val f3 = c3 and 2251799813685247L
        val f4 = 2251799813685247L and (r4 + (c3 ushr 51))

        // Packing is little-endian. Limb boundaries fall mid-byte at bytes 6, 12, 19 and 25, where
        // the next limb is shifted left by 3, 6, 1 and 4 bits. Byte 31 takes only 7 bits, so bit
        // 255 is always 0.
        output[0] = f0.toByte()
        output[1] = (f0 ushr 8).toByte()
        output[2] = (f0 ushr 16).toByte()
        output[3] = (f0 ushr 24).toByte()
        output[4] = (f0 ushr 32).toByte()
        output[5] = (f0 ushr 40).toByte()
        output[6] = ((f0 ushr 48) or (f1 shl 3)).toByte()
        output[7] = (f1 ushr 5).toByte()
        output[8] = (f1 ushr 13).toByte()
        output[9] = (f1 ushr 21).toByte()
        output[10] = (f1 ushr 29).toByte()
        output[11] = (f1 ushr 37).toByte()
        output[12] = ((f1 ushr 45) or (f2 shl 6)).toByte()
        output[13] = (f2 ushr 2).toByte()
        output[14] = (f2 ushr 10).toByte()
        output[15] = (f2 ushr 18).toByte()
        output[16] = (f2 ushr 26).toByte()
        output[17] = (f2 ushr 34).toByte()
        output[18] = (f2 ushr 42).toByte()
        output[19] = ((f2 ushr 50) or (f3 shl 1)).toByte()
        output[20] = (f3 ushr 7).toByte()
        output[21] = (f3 ushr 15).toByte()
        output[22] = (f3 ushr 23).toByte()
        output[23] = (f3 ushr 31).toByte()
        output[24] = (f3 ushr 39).toByte()
        output[25] = ((f3 ushr 47) or (f4 shl 4)).toByte()
        output[26] = (f4 ushr 4).toByte()
        output[27] = (f4 ushr 12).toByte()
        output[28] = (f4 ushr 20).toByte()
        output[29] = (f4 ushr 28).toByte()
        output[30] = (f4 ushr 36).toByte()
        output[31] = (f4 ushr 44).toByte()
    }

    override fun toString(): String = "FieldElement(inner=ULongArray(storage=${limbs.contentToString()}))"

    companion object {
        /** Copies [t] into [output]; callers name the destination first. */
        @JvmStatic
        fun copyInto(output: FieldElement, t: FieldElement) {
            t.limbs.copyInto(output.limbs)
        }

        @JvmStatic
        fun setZero(output: FieldElement) {
            output.limbs.fill(0L)
        }

        @JvmStatic
        fun setOne(output: FieldElement) {
            output.limbs[0] = 1L
            output.limbs.fill(0L, 1)
        }
    }
}
