/*
 * Reads the shared boolean refs each time it is asked, so later writes to them change the result.
 */
package app.activity.support

import androidx.core.splashscreen.SplashScreen
import kotlin.jvm.internal.Ref

/**
 * Holds while the captured flags are not yet set: only [first] when [preferFirst],
 * otherwise both [first] and [second].
 */
class DeferredFlagCondition(
    private val preferFirst: Boolean,
    private val first: Ref.BooleanRef,
    private val second: Ref.BooleanRef,
) : SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean {
        return if (preferFirst) {
            !first.element
        } else {
            // With first set and second unset this is still true, and it becomes false only when
            // both are set.
            !(first.element && second.element)
        }
    }
}
