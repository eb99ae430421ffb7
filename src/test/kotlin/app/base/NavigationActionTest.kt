/*
 * Builds a NavHostController with no activity, registers a ComposeNavigator, and gives it a
 * two-route splash graph with empty content. It then invokes NavigationAction objects with integer
 * arguments and checks where the controller ends up. The second test also attaches a lifecycle
 * owner and a back dispatcher and checks that a back callback stays enabled. Both tests idle the
 * main looper before returning, so Compose's pending snapshot notifications run within the test.
 */
package app.base

import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import app.support2.addComposableRoute
import navigation.destinations.SplashGraphDestinations
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class NavigationActionTest {
    @Test
    fun opensThePrivacyPolicyAndGoesBackUp() {
        // Built on the application context, with no activity or lifecycle in the first test.
        val nav = NavHostController(RuntimeEnvironment.getApplication())
        // The composable destinations added below need this navigator registered before the graph
        // is set.
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = SplashGraphDestinations.WelcomeDestination) {
            addComposableRoute(SplashGraphDestinations.WelcomeDestination::class, emptyList(), null, null, null, null) {}
            addComposableRoute(SplashGraphDestinations.PrivacyPolicyDestination::class, emptyList(), null, null, null, null) {}
        }
        // Built and invoked in one step. The assert below expects this call to leave the privacy
        // policy route on top.
        NavigationAction(nav, 2)()
        assertTrue(nav.currentDestination!!.hasRoute(SplashGraphDestinations.PrivacyPolicyDestination::class))
        NavigationAction(nav, 4)()
        // After the second invocation the start route is current again.
        assertTrue(nav.currentDestination!!.hasRoute(SplashGraphDestinations.WelcomeDestination::class))
        // The pop wrote ComposeNavigator's snapshot state outside a composition: let Compose's
        // queued apply notification run before the looper is reset, or later Compose tests in
        // this JVM never reach idle.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun updatingTheBackCallbackOnTheStartDestinationKeepsBackEnabledForDeeperScreens() {
        val nav = NavHostController(RuntimeEnvironment.getApplication())
        val owner = object : LifecycleOwner {
            // createUnsafe skips the main-thread checks. Being RESUMED means the controller's back
            // callback, once registered against this owner, is added to the dispatcher at once.
            override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val dispatcher = OnBackPressedDispatcher()
        // NavController requires the lifecycle owner before setOnBackPressedDispatcher and throws
        // if it is missing, so this order cannot be swapped.
        nav.setLifecycleOwner(owner)
        nav.setOnBackPressedDispatcher(dispatcher)
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = SplashGraphDestinations.WelcomeDestination) {
            addComposableRoute(SplashGraphDestinations.WelcomeDestination::class, emptyList(), null, null, null, null) {}
            addComposableRoute(SplashGraphDestinations.PrivacyPolicyDestination::class, emptyList(), null, null, null, null) {}
        }
        // The first invocation runs while the start destination is current; the second then moves
        // deeper, and the dispatcher must still hold an enabled callback.
        NavigationAction(nav, 6)()
        NavigationAction(nav, 2)()
        assertTrue(dispatcher.hasEnabledCallbacks())
        // Same reason as the idle at the end of the first test: flush the Compose apply
        // notification that the navigation writes queued.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
