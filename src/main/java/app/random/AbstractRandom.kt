/*
 * Adapts a java.util.Random supplied by a subclass to RandomSource. Every call goes to whatever
 * instance implementation returns at that moment.
 */
package app.random

import java.util.Random

abstract class AbstractRandom : RandomSource() {
    // Upper bitCount bits of a random int; 0 when bitCount is 0.
    override fun nextBits(bitCount: Int): Int =
        (-bitCount shr 31) and (implementation.nextInt() ushr (32 - bitCount))

    /**
     * Fills the caller's array in place and returns that same array.
     */
    override fun nextBytes(array: ByteArray): ByteArray {
        implementation.nextBytes(array)
        return array
    }

    override fun nextFloat(): Float = implementation.nextFloat()

    override fun nextInt(): Int = implementation.nextInt()

    override fun nextInt(until: Int): Int = implementation.nextInt(until)

    override fun nextLong(): Long = implementation.nextLong()

    /**
     * Read anew on each call.
     */
    abstract val implementation: Random
}
