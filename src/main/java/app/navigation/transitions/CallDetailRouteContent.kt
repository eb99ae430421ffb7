/*
 * Renders the call detail screen for a back stack entry. It decodes the entry's type-safe route
 * into CallDetailDestination and passes the call id to the page (its view model by default).
 */
package app.navigation.transitions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import navigation.destinations.CallsGraphDestinations
import view.callDetail.CallDetailPage

internal object CallDetailRouteContent {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, backStackEntry: NavBackStackEntry) {
        val args = backStackEntry.toRoute<CallsGraphDestinations.CallDetailDestination>()

        CallDetailPage(args.callId)
    }
}
