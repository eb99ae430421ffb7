/*
 * Returns a random Int from 65536 up to Int.MAX_VALUE inclusive, fresh per call.
 */
package app.support3

import kotlin.random.Random

object SizeSupplier : (() -> Int) {
    override fun invoke(): Int = 65536 + Random.nextInt(2147418112)
}
