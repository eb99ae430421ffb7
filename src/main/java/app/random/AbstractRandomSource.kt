/*
 * Adapts a subclass-supplied java.util.Random to RandomBase by forwarding each draw to javaRandom.
 */
package app.random

import java.util.Random

/**
 * Base for random sources that delegate to a [java.util.Random] supplied by subclasses.
 */
public abstract class AbstractRandomSource : RandomBase() {
    public abstract val javaRandom: Random

    override fun nextBits(bitCount: Int): Int {
        // The mask is 0 for bitCount 0, since ushr 32 would shift by 0 and return the whole int;
        // for bitCount 8 the mask is all ones, giving the top 8 bits, 0..255.
        val signExtend = (-bitCount shr 31)
        return signExtend and (javaRandom.nextInt() ushr (32 - bitCount))
    }

    override fun nextInt(): Int = javaRandom.nextInt()

    override fun nextInt(until: Int): Int = javaRandom.nextInt(until)

    override fun nextLong(): Long = javaRandom.nextLong()

    override fun nextFloat(): Float = javaRandom.nextFloat()

    override fun nextBytes(array: ByteArray): ByteArray {
        javaRandom.nextBytes(array)
        return array
    }
}
