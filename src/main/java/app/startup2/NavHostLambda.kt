/*
 * Adapts AppContent to a callback taking a navigation controller and a bottom sheet navigator. It
 * supplies the view model's events as app effects and passes stateHolder and extra through.
 */
package app.startup2

import androidx.compose.runtime.Composable
import app.bottomSheet.BottomSheetNavigator
import app.navigation2.ActionCallbacks
import app.base.ContentSlot

class NavHostLambda(
    private val viewModel: AppViewModel,
    private val stateHolder: ContentSlot,
    private val extra: Any
) {

    @Composable
    operator fun invoke(
        navHostController: ActionCallbacks,
        bottomSheetNavigator: BottomSheetNavigator
    ) {
        AppContent(
            appEffect = viewModel.events,
            controller2 = navHostController,
            bottomSheetNavigator = bottomSheetNavigator,
            loadHnList = stateHolder,
            userCaagory = extra,
        )
    }
}
