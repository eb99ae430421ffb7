/*
 * Renders the call detail screen for a back stack entry. It decodes the entry's type-safe route
 * into CallDetailDestination and passes the call id, with null as the second argument.
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.callDetail.CallDetailScreen
import navigation.destinations.CallsGraphDestinations

internal object CallDetailRouteContent {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        val args = backStackEntry.toRoute<CallsGraphDestinations.CallDetailDestination>()

        CallDetailScreen(args.callId, null)
    }
}
