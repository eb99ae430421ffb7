/*
 * Composes the navigation host as the content of another composable. First it passes on the
 * enabled flag and the back-press handler, then installs swipe-back sync.
 */
package app.appcontent

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import view.component.InstallSwipeBackNavSync
import androidx.activity.compose.BackHandler
import app.bottomSheet.BottomSheetLayout
import app.bottomSheet.BottomSheetNavigator
import concurrency.ThreadPool

@Composable fun AppNavGraph(
    modifier: Modifier, navHostController: NavHostController,
    bottomSheetNavigator: BottomSheetNavigator,
    enabled: Boolean,
    backPressHandler: ThreadPool,
    initialDestination: Any
) {
    // While enabled, a back press goes to the handler's events (MainAppContent pops or leaves).
    BackHandler(enabled) { backPressHandler.events.tryEmit(Unit) }
    InstallSwipeBackNavSync()
    BottomSheetLayout(bottomSheetNavigator) {
        // The content receives the modifier, controller and initial destination unchanged.
        AppNavContent(modifier, navHostController, initialDestination)
    }
}
