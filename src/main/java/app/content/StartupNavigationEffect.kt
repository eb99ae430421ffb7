/*
 * Decides where startup navigation goes on each run. A pending or active share session takes
 * priority. Next, any confirm-dialog state blocks navigation. Otherwise the current back-stack
 * destination chooses between the view-model event and the default route.
 */
package app.content

import app.files.ShareIntentHandler
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController as BackStackEntryResolver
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
        val current = navController.currentBackStackEntry?.destination ?: return

        // Splash, login, profile setup and home all send the back-at-root event to the view model;
        // any other route pops the back stack.
        when {
            current.hasRoute(SplashGraphDestinations.SplashDestination::class) -> startupState.handleEvent(ChatLockEventNoop)
            current.hasRoute(LoginGraphDestinations.LoginDestination::class) -> startupState.handleEvent(ChatLockEventNoop)
            current.hasRoute(LoginGraphDestinations.ProfileSetupDestination::class) -> startupState.handleEvent(ChatLockEventNoop)
            current.hasRoute(HomeGraphDestinations.HomeDestination::class) -> startupState.handleEvent(ChatLockEventNoop)
            else -> navController.popBackStack()
        }
    }
}
