/*
 * Hosts four tab routes, each wrapped in BottomNavTabContent, in a NavHost that starts on Home and
 * provides its controller through ComposeProviders. The test swipes across the root node. A right
 * swipe on the first tab must leave Home current, and a left swipe must move to Story. The
 * destination is read from the controller captured during composition.
 */
package app.navigation

import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.compose.providers.ComposeProviders
import navigation.destinations.CallsGraphDestinations.CallsDestination
import navigation.destinations.HomeGraphDestinations.HomeDestination
import navigation.destinations.SettingsGraphDestinations.SettingsDestination
import navigation.destinations.StoryGraphDestinations.StoryDestination
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A tab's content: a horizontal swipe moves to the neighbouring tab, and none lies before the first. */
@RunWith(RobolectricTestRunner::class)
class BottomNavTabContentTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun aSwipeMovesToTheNextTabButNotBeforeTheFirst() {
        // Assigned during composition and read only after setContent has run.
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            // BottomNavTabContent takes no controller argument, so the controller is provided here
            // instead.
            ComposeProviders.ProvideNavHostController(nav) {
                NavHost(nav, HomeDestination) {
                    composable<HomeDestination> { BottomNavTabContent { Text("home tab") } }
                    composable<StoryDestination> { BottomNavTabContent { Text("story tab") } }
                    composable<CallsDestination> { BottomNavTabContent { Text("calls tab") } }
                    composable<SettingsDestination> { BottomNavTabContent { Text("settings tab") } }
                }
            }
        }
        // Left-to-right app language here: a swipe to the right from the first tab goes nowhere.
        rule.onRoot().performTouchInput { swipeRight() }
        // Lets any navigation from the swipe settle before the destination is read.
        rule.waitForIdle()
        assertTrue(nav.currentDestination!!.hasRoute(HomeDestination::class))

        // A left swipe from Home must land on Story; the other two tabs are not reached in this
        // test.
        rule.onRoot().performTouchInput { swipeLeft() }
        rule.waitForIdle()
        assertTrue(nav.currentDestination!!.hasRoute(StoryDestination::class))
    }
}
