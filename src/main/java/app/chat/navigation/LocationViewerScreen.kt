/*
 * Shows the location viewer page for a destination whose typed route carries a latitude and
 * longitude, reading both from the back stack entry and passing them on with the nav actions.
 */
package app.chat.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.NavActions
import app.routes.BackStackArgs
import navigation.destinations.ChatGraphDestinations
import unnamed.LocationViewerPage

/**
 * Used as the composable content of a navigation destination; the AnimatedVisibilityScope receiver
 * is not read here.
 */
class LocationViewerScreen(val actions: NavActions) : @Composable AnimatedVisibilityScope.(NavBackStackEntry) -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
        backStackEntry: NavBackStackEntry
    ) {
        // Extract coordinates from the navigation argument
        val args = BackStackArgs.get(backStackEntry, ChatGraphDestinations.LocationViewerDestination::class) as ChatGraphDestinations.LocationViewerDestination

        LocationViewerPage(
            args.lat,
            args.lng,
            actions
        )
    }
}
