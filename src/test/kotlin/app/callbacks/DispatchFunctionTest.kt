/*
 * Builds a real navigation graph whose body is DispatchFunction(16) and checks which pages of the
 * general graph it registers. A NavHostController over the Robolectric application is given a
 * ComposeNavigator, so composable destinations can be added. A typed navigation to
 * NewContactDestination is then read back with toRoute, which checks that its arguments survive
 * being encoded into the route.
 */
package app.callbacks

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.createGraph
import androidx.navigation.toRoute
import navigation.destinations.GeneralGraphDestinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DispatchFunctionTest {
    @Test
    fun theGeneralGraphRegistersBothPagesAndANewContactRouteKeepsItsArguments() {
        // Without a ComposeNavigator in the provider, createGraph could not hold the composable
        // destinations the function adds.
        val nav = NavHostController(RuntimeEnvironment.getApplication()).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = GeneralGraphDestinations.NewContactDestination::class) {
            DispatchFunction(16).invoke(this as NavGraphBuilder)
        }
        assertNotNull(nav.graph.findNode<GeneralGraphDestinations.WebViewDestination>())

        nav.navigate(GeneralGraphDestinations.NewContactDestination(userId = "u1", phoneNumber = "09121234567", isFromChat = true))
        val route = nav.currentBackStackEntry!!.toRoute<GeneralGraphDestinations.NewContactDestination>()
        // The parameter left out when navigating must come back as null, alongside the three
        // values that were passed.
        assertEquals(GeneralGraphDestinations.NewContactDestination("u1", "09121234567", null, true), route)
    }
}
