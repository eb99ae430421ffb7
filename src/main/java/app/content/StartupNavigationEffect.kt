/*
 * Decides where startup navigation goes on each run. A pending or active share session takes
 * priority. Next, any confirm-dialog state blocks navigation. Otherwise the current back-stack
 * destination chooses between the view-model event and the default route.
 */
package app.content

import app.files.ShareIntentHandler
import app.navigation.BackStackEntryResolver
import app.navigation.hasRoute
import navigation.destinations.HomeGraphDestinations
import navigation.destinations.LoginGraphDestinations
import navigation.destinations.SplashGraphDestinations
import view.component.ConfirmDialogState

internal class StartupNavigationEffect(
    private val navController: BackStackEntryResolver,
    private val startupState: AppViewModel,
) {
    suspend fun run() {
        // A share in progress replays its stored snapshot, or aborts the session if no snapshot
        // was kept; either way route-based navigation is skipped.
        if (ShareIntentHandler.hasPendingShare() || ShareIntentHandler.sessionActive) {
            val snapshot = ShareIntentHandler.sessionSnapshot
            if (snapshot != null) {
                snapshot()
            }
            else {
                ShareIntentHandler.abortSession()
            }
            return
        }
        // Any visible or pending confirm dialog leaves navigation untouched.
        if (ConfirmDialogState.dialogShowing || ConfirmDialogState.checkedPending || ConfirmDialogState.actionPending) {
            return
        }
        // With no current entry or destination there is nothing to route from, so it returns.
        val current = navController.backStackHolder.current()?.destination ?: return

        // Splash, login, profile setup and home all send the same StartupNavigationEvent to the
        // view model; any other route falls back to navigateDefault().
        when {
            current.hasRoute(SplashGraphDestinations.SplashDestination::class) -> startupState.handleEvent(StartupNavigationEvent)
            current.hasRoute(LoginGraphDestinations.LoginDestination::class) -> startupState.handleEvent(StartupNavigationEvent)
            current.hasRoute(LoginGraphDestinations.ProfileSetupDestination::class) -> startupState.handleEvent(StartupNavigationEvent)
            current.hasRoute(HomeGraphDestinations.HomeDestination::class) -> startupState.handleEvent(StartupNavigationEvent)
            else -> navController.navigateDefault()
        }
    }
}
