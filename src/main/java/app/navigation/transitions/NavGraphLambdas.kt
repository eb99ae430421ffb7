/*
 * Supplies shared composable entry lambdas for the settings, splash and story screens, all from
 * one class keyed by an integer kind. Each companion instance fixes a kind. invoke reads the
 * Composer and change flags from its third and fourth arguments, ignores the first two, and draws
 * the matching screen. When a composition trace is being recorded, every branch wraps its screen
 * call between traceEventStart and traceEventEnd, so the trace shows that screen as its own
 * section. Kind 8 also keeps a navigation callback across recompositions in the composer's
 * remembered slot before it builds the splash host.
 */
package app.navigation.transitions

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.base.NavigationAction
import app.callback.LicenseScreen
import app.di2.SplashNavHost
import app.navigation.BottomNavTabContent
import app.notification.ThemeScreen
import app.providers2.ComposeProviders
import app.storage.NotificationScreen
import preferences.PreferencesScreen
import qrcode.AboutScreen
import sessiondetails.SessionDetailsPage
import splash.SplashScreenContent

/**
 * Selects which screen invoke draws. Values 0 to 8 each have their own branch, and any other
 * value, including 9, falls through to the story tab branch.
 */
class NavGraphLambdas(
    val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any {
    /**
     * Every branch returns Unit. A third argument that is not a Composer, or a fourth that is not
     * a Number, throws ClassCastException before any screen is drawn.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?,
    ): Any {
        val composer = p3 as Composer
        // The change flags go only to traceEventStart, while every screen call here receives 0 in
        // their place.
        val changed = (p4 as Number).toInt()
        when (kind) {
            0 -> {
                // The same isTraceInProgress check guards both the start call and the end call, so
                // a section is opened and closed only while tracing is active.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -578522192, changed, -1,
                        "view.navigation.ComposableSingletons\$SettingsNavGraphKt.lambda\$-578522192.<anonymous> (SettingsNavGraph.kt:43)"
                    )
                }
                LicenseScreen(null, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            1 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -771453393, changed, -1,
                        "view.navigation.ComposableSingletons\$SettingsNavGraphKt.lambda\$-771453393.<anonymous> (SettingsNavGraph.kt:39)"
                    )
                }
                PreferencesScreen(null, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            2 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1903279288, changed, -1,
                        "view.navigation.ComposableSingletons\$SettingsNavGraphKt.lambda\$1903279288.<anonymous> (SettingsNavGraph.kt:35)"
                    )
                }
                AboutScreen(null, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            3 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        193202612, changed, -1,
                        "view.navigation.ComposableSingletons\$SettingsNavGraphKt.lambda\$193202612.<anonymous> (SettingsNavGraph.kt:59)"
                    )
                }
                ThemeScreen(null, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            4 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        2079380509, changed, -1,
                        "view.navigation.ComposableSingletons\$SettingsNavGraphKt.lambda\$2079380509.<anonymous> (SettingsNavGraph.kt:31)"
                    )
                }
                // The settings host here and the story host in the final branch use the same call
                // shape and differ only in the content object passed.
                BottomNavTabContent(false, SettingsGraphContent.instance, composer, 48, 1)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            5 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        271411, changed, -1,
                        "view.navigation.ComposableSingletons\$SettingsNavGraphKt.lambda\$271411.<anonymous> (SettingsNavGraph.kt:55)"
                    )
                }
                NotificationScreen(null, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            6 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        386133813, changed, -1,
                        "view.navigation.ComposableSingletons\$SettingsNavGraphKt.lambda\$386133813.<anonymous> (SettingsNavGraph.kt:63)"
                    )
                }
                SessionDetailsPage(null, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            7 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        579065014, changed, -1,
                        "view.navigation.ComposableSingletons\$SettingsNavGraphKt.lambda\$579065014.<anonymous> (SettingsNavGraph.kt:67)"
                    )
                }
                SplashScreenContent(null, null, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            8 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1789531600, changed, -1,
                        "view.navigation.ComposableSingletons\$SplashNavGraphKt.lambda\$-1789531600.<anonymous> (SplashNavGraph.kt:26)"
                    )
                }
                // The navigator comes from the current composition, so the remembered action below
                // is tied to whichever controller that composition provides.
                val navController = ComposeProviders.getComposeNavigator(composer)
                // Remembered per controller instance
                composer.startReplaceGroup(5004770)
                val changedInstance = composer.changedInstance(navController)
                var remembered = composer.rememberedValue()
                // A new NavigationAction is built on first composition, when the slot still holds
                // Composer.Empty, or when the controller instance differs from the one seen last
                // time. Otherwise the stored action is reused, so SplashNavHost receives the same
                // callback object across recompositions.
                if (changedInstance || remembered === Composer.Empty) {
                    remembered = NavigationAction(navController, 3)
                    composer.updateRememberedValue(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val navigationAction = remembered as () -> Unit
                composer.endReplaceGroup()
                SplashNavHost(navigationAction, composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
            else -> {
                // Reached for kind 9, which is storyHostEntry, and for any kind outside 0 to 8, so
                // all of these draw the story tab.
                if (isTraceInProgress()) {
                    traceEventStart(
                        774412577, changed, -1,
                        "view.navigation.ComposableSingletons\$StoryNavGraphKt.lambda\$774412577.<anonymous> (StoryNavGraph.kt:21)"
                    )
                }
                BottomNavTabContent(false, StoryGraphContent.instance, composer, 48, 1)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
        // The function type declares Any as its result, so Unit is returned and callers get no
        // value back from the screen.
        return Unit
    }

    /**
     * Ten shared entries, one for each kind from 0 to 9. Reusing these objects keeps every
     * reference to an entry pointing at a single instance.
     */
    companion object {
        val licenseEntry = NavGraphLambdas(0)
        val preferencesEntry = NavGraphLambdas(1)
        val aboutEntry = NavGraphLambdas(2)
        val themeEntry = NavGraphLambdas(3)
        val settingsHostEntry = NavGraphLambdas(4)
        val notificationEntry = NavGraphLambdas(5)
        val sessionDetailsEntry = NavGraphLambdas(6)
        val splashContentEntry = NavGraphLambdas(7)
        val splashHostEntry = NavGraphLambdas(8)
        val storyHostEntry = NavGraphLambdas(9)
    }
}
