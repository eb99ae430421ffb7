/*
 * Holds mutable capture settings that start with no reference, AUTO mode, disabled, and origin
 * "manual".
 */
package app.notify

import io.sentry.q1_2

class CaptureOptions {
    var reference: Any? = null
    var mode: q1_2 = q1_2.AUTO
    var enabled: Boolean = false
    var origin: String = "manual"
}
