/*
 * Forwards RandomSource calls to RandomSource.defaultRandom and keeps no state of its own, so
 * serializing an instance carries no generator. The byte-filling methods hand back the caller's
 * array after the delegate has filled it. The result of the delegate's fill is discarded.
 */
package app.random

import java.io.Serializable

internal class SerializedRandom : RandomSource(), Serializable {
    override fun nextBits(bitCount: Int): Int =
        RandomSource.defaultRandom.nextBits(bitCount)

    /**
     * Returns the array passed in, not whatever the delegate returned.
     */
    override fun nextBytes(size: Int, array: ByteArray): ByteArray {
        RandomSource.defaultRandom.nextBytes(size, array)
        return array
    }

    override fun nextBytes(array: ByteArray): ByteArray {
        RandomSource.defaultRandom.nextBytes(array)
        return array
    }

    override fun nextInt(): Int =
        RandomSource.defaultRandom.nextInt()

    override fun nextInt(until: Int): Int =
        RandomSource.defaultRandom.nextInt(until)

    override fun nextIntFrom(from: Int): Int =
        RandomSource.defaultRandom.nextIntFrom(from)

    override fun nextLong(): Long =
        RandomSource.defaultRandom.nextLong()

    override fun nextLong(until: Long): Long =
        RandomSource.defaultRandom.nextLong(until)

    override fun nextFloat(): Float = throw NullPointerException()

    override fun nextLongFrom(from: Long): Long = throw NullPointerException()
}
