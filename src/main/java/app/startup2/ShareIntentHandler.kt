/*
 * Handles dismissal of shared content. If app.core.ShareIntentHandler reports a pending share, the
 * share is cleared. If none is pending, the current back-stack destination decides the action.
 * Splash, login and profile setup screens send ActionRequest to the view model, Home also clears
 * the pending share, and any other screen pops the back stack.
 */
package app.startup2

import app.navigation2.ActionCallbacks
import app.logging.Log2
import app.config.LogLevel2
import navigation.destinations.LoginGraphDestinations
import navigation.destinations.HomeGraphDestinations
import navigation.destinations.SplashGraphDestinations

/**
 * Calls to the core handler use its full package name because this class shares its simple name.
 */
class ShareIntentHandler(
    private val navController: ActionCallbacks,
    private val viewModel: AppViewModel,
) {
    /**
     * Clears the pending share if there is one. Otherwise routes from the current screen:
     *   Splash / Login / profile setup / Home → view model event; other → pop.
     */
    fun handle() {
        if (!app.core.ShareIntentHandler.hasPendingShare()) {
            // The log call runs only when the configured minimum level is Info or lower.
            if (Log2.config.minLevel <= LogLevel2.Info) {
                Log2.log(LogLevel2.Info, "ShareIntentHandler: no pending share to dismiss")
            }

            // With no current back-stack entry the method returns without routing.
            val dest = navController.backStack.currentEntry()?.destination ?: return
            when {
                dest.matchesSerializer<SplashGraphDestinations.SplashDestination>()     -> viewModel.onEvent(ActionRequest)
                dest.matchesSerializer<LoginGraphDestinations.LoginDestination>()       -> viewModel.onEvent(ActionRequest)
                dest.matchesSerializer<LoginGraphDestinations.ProfileSetupDestination>() -> viewModel.onEvent(ActionRequest)
                dest.matchesSerializer<HomeGraphDestinations.HomeDestination>()    -> {
                    app.core.ShareIntentHandler.clearPendingShare()
                    viewModel.onEvent(ActionRequest)
                }
                else -> navController.popBackStack()
            }
            // Returning here means the clearing below runs only when a share is pending.
            return
        }

        app.core.ShareIntentHandler.clearPendingShare()
        if (Log2.config.minLevel <= LogLevel2.Info) {
            Log2.log(LogLevel2.Info, "ShareIntentHandler: pending share dismissed")
        }
    }
}
