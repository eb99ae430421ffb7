/*
 * Supplies AbstractRandom's Random by reading randomHolder on every access and casting the result.
 */
package app.random

import app.common.RandomPool
import java.util.Random

internal class PlatformRandom : AbstractRandom() {
    @JvmField
    val randomHolder = RandomPool(4)

    override val implementation: Random
        get() = randomHolder.get() as Random
}
