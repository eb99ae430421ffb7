/*
 * Logs the back stack each time it is invoked and records the current screen as an analytics
 * breadcrumb. The current entry comes from queueState, but the stack size and the route list come
 * from the navigator's back stack. When any destination other than splash is current, it marks app
 * coroutines as started.
 */
package app.startup2

import androidx.compose.runtime.State
import app.coroutines.AppCoroutines
import app.logging.Log2
import app.navigation2.ActionCallbacks
import androidx.navigation.NavBackStackEntry
import app.navigation2.hasRoute
import monitor.Analytics
import monitor.NoOpLogger
import navigation.destinations.SplashGraphDestinations
import org.koin.core.context.GlobalContext

class QueueLogger(
    private val queueState: State<NavBackStackEntry?>,
    private val navigator: ActionCallbacks
) {
    operator fun invoke() {
        // Nothing is logged or recorded while there is no current entry.
        val destination = queueState.value?.destination ?: return
        Log2.i("${destination.route}: Queue count = ${navigator.state.backStack.value.size}")
        navigator.state.backStack.value.map { entry -> entry.destination.route }.forEach { route ->
            Log2.i("== $route")
        }
        // Screen name is the route without its query and path arguments
        runCatching { GlobalContext.get().get<Analytics>() }.getOrElse { NoOpLogger }
            .recordBreadcrumb(
                destination.route?.takeIf { it.isNotBlank() }
                    ?.substringBefore("?")?.substringBefore("/")?.trim()
                    ?.takeIf { it.isNotBlank() } ?: "unknown"
            )
        // This class only sets the flag and never clears it, so it stays true after a later return
        // to splash.
        if (!destination.hasRoute(SplashGraphDestinations.SplashDestination::class)) {
            AppCoroutines.started.set(true)
        }
    }
}
