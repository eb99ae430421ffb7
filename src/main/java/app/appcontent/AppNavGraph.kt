/*
 * Composes the navigation host as the content of another composable. First it passes on the
 * enabled flag and the back-press handler, then installs swipe-back sync.
 */
package app.appcontent

import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import view.component.InstallSwipeBackNavSync
import G1.m_2
import G1.i_2
import concurrency.ThreadPool

@Composable fun AppNavGraph(
    modifier: Modifier, navHostController: NavHostController,
    bottomSheetNavigator: i_2,
    enabled: Boolean,
    backPressHandler: ThreadPool,
    initialDestination: Any
) {
    android.support.v4.media.session.b_2.b(enabled, backPressHandler)
    InstallSwipeBackNavSync()
    m_2.a(
        bottomSheetNavigator,
        null,
        null,
        0f, 0L, 0L,
        0L,
        {
            // The content receives the modifier, controller and initial destination unchanged.
            AppNavContent(modifier, navHostController, initialDestination)
        },
    )
}
