/*
 * Top-level values and helpers: a fixed hub, a replaceable hub slot, and functions that box
 * primitives.
 */
package app.coroutines2

import io.sentry.h1_2
import kotlin.coroutines.Continuation

public val emptyHub: h1_2 = h1_2(null, null, null, 8)

public var hub: h1_2? = null

fun boxBoolean(z: Boolean): Boolean? = z

@Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION")
fun boxLong(l: Long): java.lang.Long = java.lang.Long(l)

public fun requireFrame(frame: Continuation<*>) {
}
