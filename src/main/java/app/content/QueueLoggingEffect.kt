/*
 * On each run, logs the current destination and each entry of the back-stack queue, then reports
 * the screen name to the network monitor. It sets the app-start flag once the splash route is
 * left. When a share is pending outside the auth destinations, it redirects to the incoming share.
 */
package app.content

import androidx.compose.runtime.State
import app.config.LogRegistry
import app.files.ShareIntentHandler
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController as BackStackEntryResolver
import app.coroutines.AppCoroutines
import app.telemetry.NetworkMonitor
import navigation.destinations.SplashGraphDestinations

internal class QueueLoggingEffect(
    private val currentDestination: State<NavBackStackEntry?>,
    private val navController: BackStackEntryResolver,
) {
    suspend fun run() {
        // Returns early when there is no current entry or destination, so nothing is logged,
        // recorded or flagged.
        val entry = currentDestination.value ?: return
        val destination = entry.destination ?: return
        val queueMessages = navController.currentBackStack.value.map { it.destination }
        LogRegistry.DEFAULT.i { "${destination.route}: Queue count = ${queueMessages.size}" }
        queueMessages.forEach { message ->
            LogRegistry.DEFAULT.i { "== ${message.route}" }
        }
        // The screen name keeps only the route message before any '?' or '/', trimmed; for example
        // 'chat/42?x=1' becomes 'chat', and a null or blank result reports 'unknown'.
        NetworkMonitor.getMonitor().recordBreadcrumb(
            destination.route?.substringBefore("?")?.substringBefore("/")?.trim().orEmpty().ifBlank { "unknown" },
        )
        if (!destination.hasRoute(SplashGraphDestinations.SplashDestination::class)) {
            // The flag is only set here and never cleared.
            AppCoroutines.started.set(true)
        }
        if (ShareIntentHandler.hasPendingShare() || ShareIntentHandler.hasActiveSession(null)) {
            if (!isAuthDestination(destination)) {
                navigateToIncomingShare(navController)
            }
        }
    }
}
