/*
 * Defines the ordered bottom-nav tabs and maps a navigation destination to its tab position.
 */
package app.navigation

import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import navigation.destinations.CallsGraphDestinations
import navigation.destinations.HomeGraphDestinations
import navigation.destinations.SettingsGraphDestinations
import navigation.destinations.StoryGraphDestinations

/**
 * List order sets each tab's index: Home 0, Story 1, Calls 2, Settings 3.
 */
val tabDestinations = listOf(
    HomeGraphDestinations.HomeDestination,
    StoryGraphDestinations.StoryDestination,
    CallsGraphDestinations.CallsDestination,
    SettingsGraphDestinations.SettingsDestination,
)

/** Position of the tab whose route [destination] has, or -1 if none. */
fun indexOfTab(destination: NavDestination?): Int {
    if (destination == null) return -1
    // Matches by route class, so any destination that is not one of the four yields -1.
    return tabDestinations.indexOfFirst { destination.hasRoute(it::class) }
}
