/*
 * Composes the navigation host as the content of another composable. First it passes on the
 * enabled flag and the back-press handler, then installs swipe-back sync.
 */
package app.appcontent

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import view.component.InstallSwipeBackNavSync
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
    android.support.v4.media.session.b_2.b(enabled, backPressHandler)
    InstallSwipeBackNavSync()
    BottomSheetLayout(bottomSheetNavigator) {
        // The content receives the modifier, controller and initial destination unchanged.
        AppNavContent(modifier, navHostController, initialDestination)
    }
}
