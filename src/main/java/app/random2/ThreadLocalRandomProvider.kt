/*
 * Delegates every random draw to ThreadLocalRandom.current(), so each calling thread uses its own
 * generator.
 */
package app.random2

import app.random.AbstractRandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * ThreadLocalRandom implementation.
 */
class ThreadLocalRandomProvider : AbstractRandomSource() {
    /**
     * Range is zero inclusive to bound exclusive; a non-positive bound throws
     * IllegalArgumentException.
     */
    override fun nextInt2(bound: Int) =
        ThreadLocalRandom.current().nextInt(0, bound)

    override fun nextLong2(bound: Long) =
        ThreadLocalRandom.current().nextLong(bound)

    override fun nextLongBelow(bound: Long) =
        ThreadLocalRandom.current().nextLong(0, bound)

    override fun getJavaRandom(): Random =
        ThreadLocalRandom.current()
}
