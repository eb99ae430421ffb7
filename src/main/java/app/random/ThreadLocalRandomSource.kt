/*
 * Gives AbstractRandomSource whichever Random randomHolder yields on each access.
 */
package app.random

import java.util.Random

internal class ThreadLocalRandomSource : AbstractRandomSource() {
    private val randomHolder = ThreadLocalFactory(0)

    override val javaRandom: Random
        get() = randomHolder.get() as Random
}
