/*
 * Holds the view model, a ThreadPool and a content key, and on each composition passes them with
 * the given navigators to AppContent.
 */
package app.content

import androidx.compose.runtime.Composable

/**
 * Composable content that forwards the view model's events and the navigators to [AppContent].
 */
class AppNavHostContent(
    private val appVm: AppViewModel,
    private val threadPool: ThreadPool,
    private val contentKey : Any?
) {
    @OptIn(ExperimentalMaterialNavigationApi::class)
    @Composable
    operator fun invoke(navHostController: BackStackEntryResolver, bottomSheetNavigator: BottomSheetNavigator) {
        // The names cross here: threadPool goes to the bottomSheetNavigator parameter, while the
        // bottom sheet navigator goes to sheetNavigator.
        AppContent(
            globalUiEvents      = appVm.events,
            rootNavController   = navHostController,
            sheetNavigator      = bottomSheetNavigator,
            bottomSheetNavigator = threadPool,
            contentKey           = contentKey

        )
    }
}
