/*
 * Builds a navigation graph by hand with type-safe routes: a nested settings graph whose start
 * route is the settings screen, plus a QR-code route that also declares a deep link. The test
 * checks that the controller opens at the start route, then navigates by the deep-link URI and
 * checks that the QR route is current.
 */
package app.support2

import android.net.Uri
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.navigation.navDeepLink
import navigation.destinations.SettingsGraphDestinations
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NavGraphRoutesTest {
    @Test
    fun nestedGraphOpensAtItsStartRouteAndReachesARouteByItsDeepLink() {
        val nav = NavHostController(RuntimeEnvironment.getApplication())
        // A ComposeNavigator has to be registered before the graph is set, because the graph holds
        // composable destinations.
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = SettingsGraphDestinations.SettingsGraph) {
            navigation(SettingsGraphDestinations.SettingsDestination::class, SettingsGraphDestinations.SettingsGraph::class) {
                // The content lambdas are empty because only routing is checked.
                addComposableRoute(SettingsGraphDestinations.SettingsDestination::class, emptyList(), null, null, null, null) {}
                addComposableRoute(
                    SettingsGraphDestinations.QRCodeDestination::class,
                    listOf(navDeepLink { uriPattern = "messenger://qrcode" }),
                    null, null, null, null,
                ) {}
            }
        }
        assertTrue(nav.currentDestination!!.hasRoute(SettingsGraphDestinations.SettingsDestination::class))
        // Navigating by URI resolves through the route's deep-link pattern rather than through its
        // route class.
        nav.navigate(Uri.parse("messenger://qrcode"))
        assertTrue(nav.currentDestination!!.hasRoute(SettingsGraphDestinations.QRCodeDestination::class))
    }
}
