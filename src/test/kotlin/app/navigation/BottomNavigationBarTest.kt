/*
 * Composes BottomNavigationBar under a NavHost with two tab routes and checks which tab is
 * selected and what a tap does to the back stack, finding tabs by their labels. A second test
 * checks that the bar draws no tabs when its first argument is false. Each BottomNavItem pairs a
 * route with a label string, a normal icon and a selected icon. Labels are resolved from compose
 * resources before composition, which needs AndroidContextProvider set up first, so nodes are
 * found by the same text the bar shows.
 */
package app.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.ui.Modifier
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.appcontent.BottomNavItem
import app.compose.providers.ComposeProviders
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.runBlocking
import navigation.destinations.HomeGraphDestinations.HomeDestination
import navigation.destinations.StoryGraphDestinations.StoryDestination
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import resources.Res
import resources.ic_nav_home
import resources.ic_nav_home_selected
import resources.ic_nav_stories
import resources.ic_nav_stories_selected
import resources.nav_home
import resources.nav_stories

@RunWith(RobolectricTestRunner::class)
class BottomNavigationBarTest {
    @get:Rule val rule = createComposeRule()

    @Test
    fun tappingATabNavigatesToItAloneAndMovesTheSelection() {
        // Must run before getString below, which reads resources through this provider's context.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        val items = persistentListOf(
            BottomNavItem(HomeDestination, Res.string.nav_home, Res.drawable.ic_nav_home, Res.drawable.ic_nav_home_selected),
            BottomNavItem(StoryDestination, Res.string.nav_stories, Res.drawable.ic_nav_stories, Res.drawable.ic_nav_stories_selected),
        )
        // getString suspends, so both labels are resolved once, blocking, before composition.
        val (home, stories) = runBlocking { getString(Res.string.nav_home) to getString(Res.string.nav_stories) }
        lateinit var nav: NavHostController
        rule.setContent {
            nav = rememberNavController()
            ComposeProviders.ProvideNavHostController(nav) {
                Column {
                    // Inside the Column, weight(1f) gives the host the space the bar leaves.
                    NavHost(nav, HomeDestination, Modifier.weight(1f)) {
                        composable<HomeDestination> { }
                        composable<StoryDestination> { }
                    }
                    // true shows the bar, and aHiddenBarDrawsNoTabs passes false.
                    BottomNavigationBar(true, items, Modifier)
                }
            }
        }
        // The start route, Home, is selected before any tap.
        rule.onNodeWithText(home).assertIsSelected()
        // Stories must be unselected before the tap, so the later selection comes from the click.
        rule.onNodeWithText(stories).assertIsNotSelected().performClick()
        rule.waitForIdle()
        assertTrue(nav.currentDestination!!.hasRoute(StoryDestination::class))
        // The tab's screen replaces the whole stack: back from it leaves nothing to pop to.
        assertEquals(1, nav.currentBackStack.value.count { it.destination !is NavGraph })
        rule.onNodeWithText(stories).assertIsSelected()
        rule.onNodeWithText(home).assertIsNotSelected()
    }

    @Test
    fun aHiddenBarDrawsNoTabs() {
        // Set up again because each test resolves its labels on its own.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java)
        val items = persistentListOf(BottomNavItem(HomeDestination, Res.string.nav_home, Res.drawable.ic_nav_home, Res.drawable.ic_nav_home_selected))
        val home = runBlocking { getString(Res.string.nav_home) }
        rule.setContent {
            val nav = rememberNavController()
            ComposeProviders.ProvideNavHostController(nav) {
                NavHost(nav, HomeDestination) { composable<HomeDestination> { } }
                BottomNavigationBar(false, items, Modifier)
            }
        }
        // The Home route's content is empty, so a node with this label could only come from the
        // bar.
        rule.onNodeWithText(home).assertDoesNotExist()
    }
}
