/*
 * A serializable random source that keeps no generator of its own and forwards draws such as
 * nextInt, nextLong and nextBytes to the shared RandomBase.Default. Because it holds no fields,
 * serializing it stores no random state.
 */
package app.random

import java.io.Serializable

internal class SerializableRandomSource : RandomBase(), Serializable {

    override fun nextBits(bitCount: Int): Int = RandomBase.Default.nextBits(bitCount)

    override fun nextInt(): Int = RandomBase.Default.nextInt()

    override fun nextInt(until: Int): Int = RandomBase.Default.nextInt(until)

    override fun nextIntFrom(from: Int): Int = RandomBase.Default.nextIntFrom(from)

    override fun nextLong(): Long = RandomBase.Default.nextLong()

    override fun nextLong(until: Long): Long = RandomBase.Default.nextLong(until)

    override fun nextLongFrom(from: Long): Long = throw NullPointerException()

    override fun nextFloat(): Float = throw NullPointerException()

    /**
     * The caller's array is filled in place, and the same instance is returned so calls can be
     * chained.
     */
    override fun nextBytes(array: ByteArray): ByteArray {
        RandomBase.Default.nextBytes(array)
        return array
    }

    override fun nextBytes(fromIndex: Int, array: ByteArray): ByteArray {
        RandomBase.Default.nextBytes(fromIndex, array)
        return array
    }
}
