/*
 * Lays out the scaffold's content area as a full-size box, padded by the scaffold's inner padding.
 * The box holds the bottom navigation bar, pinned to the bottom centre, and the navigation graph,
 * which fills the box. The bar is declared first and the graph second, so the graph draws on top
 * unless the bar gets a higher z-index. Size changes of the bar go to a listener built from the
 * density and the shared scroll state.
 */
package app.startup2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.zIndex
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import app.bottomSheet.BottomSheetNavigator
import app.navigation2.ActionCallbacks
import app.base.ContentSlot

/**
 * All constructor values are passed through unchanged to the bar, its size listener or the nav
 * graph, and none is modified here.
 */
class AppContentPaddingLambda(
    private val showBar: Boolean,
    private val barState: Any,
    private val fabVisible: Boolean,
    private val density: Density,
    private val navController: ActionCallbacks,
    private val bottomSheetNavigator: BottomSheetNavigator,
    private val enabled: Boolean,
    private val stateHolder: ContentSlot,
    private val extra: Any,
    private val scrollState: MutableState<Any>
) {

    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
        ) {
            BottomNavigationBar(
                showBar = showBar,
                navigationState = barState,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .zIndex(
                        zIndex = if (fabVisible) {
                            1f
                        } else {
                            0f
                        },
                    )
                    .onSizeChanged(
                        onSizeChanged = remember(density) {
                            DensityToDpLambda(
                                density = density,
                                scrollState = scrollState,
                            )
                        },
                    ),
            )

            // The graph receives stateHolder and extra under the parameter names loadHnList and
            // userCaagory.
            AppNavGraph(
                modifier = Modifier.fillMaxSize(),
                navController = navController,
                bottomSheetNavigator = bottomSheetNavigator,
                enabled = enabled,
                loadHnList = stateHolder,
                userCaagory = extra,
            )
        }
    }

}
