/*
 * Splash-screen keep condition driven by shared boolean refs.
 */
package app.startup

import androidx.core.splashscreen.SplashScreen
import kotlin.jvm.internal.Ref

internal class VisibilityCondition(
    private val flag: Boolean,
    private val first: Ref.BooleanRef,
    private val second: Ref.BooleanRef
) : SplashScreen.KeepOnScreenCondition {
    // False once the flags selected by [flag] are set.
    override fun shouldKeepOnScreen(): Boolean {
        // With flag true only first is checked; otherwise both must be true, so first true and
        // second false keeps the splash.
        if (if (flag) first.element else first.element && second.element) return false else return true
    }
}
