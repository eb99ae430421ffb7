/*
 * Shows a single map position full screen. The destination route gives latitude and longitude,
 * which pass with the back action to the location viewer view component.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.base.NavigationAction
import navigation.destinations.ChatGraphDestinations

/**
 * Full-screen location pin destination.
 *
 * Reads the coordinates from the LocationViewerDestination route of the back stack
 * entry and delegates to the location viewer view component.
 */
internal class LocationViewerScreen(
    private val onBack: NavigationAction
) : @Composable (AnimatedVisibilityScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        val dest = backStackEntry.toRoute<ChatGraphDestinations.LocationViewerDestination>()
        // The call needs the package prefix because this class has the same simple name.
        // Unqualified, it would resolve to this class's constructor, which takes only the back
        // action.
        unnamed.LocationViewerScreen(
            latitude = dest.lat,
            longitude = dest.lng,
            onBack = onBack
        )
    }
}
