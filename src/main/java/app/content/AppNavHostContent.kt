/*
 * Holds the view model, a ThreadPool and a content key, and on each composition passes them with
 * the given navigators to AppContent.
 */
package app.content

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController as BackStackEntryResolver
import app.bottomSheet.BottomSheetNavigator
import concurrency.ThreadPool

/**
 * Composable content that forwards the view model's events and the navigators to [AppContent].
 */
class AppNavHostContent(
    private val appVm: AppViewModel,
    private val threadPool: ThreadPool,
    private val contentKey : Any
) {
    @Composable
    operator fun invoke(navHostController: BackStackEntryResolver, bottomSheetNavigator: BottomSheetNavigator) {
        AppContent(
            messages             = appVm.messages,
            navController        = navHostController,
            bottomSheetNavigator = bottomSheetNavigator,
            backPressHandler     = threadPool,
            initialDestination   = contentKey
        )
    }
}
