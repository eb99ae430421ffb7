/*
 * Builds the app's root Material 3 Scaffold, full size, with the theme background colour and zero
 * content window insets. Its content slot creates an AppContentPaddingLambda from every captured
 * value and invokes it with the scaffold's inner padding.
 */
package app.startup2

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import app.bottomSheet.BottomSheetNavigator
import app.navigation2.ActionCallbacks
import app.base.ContentSlot

class AppScaffoldLambda(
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
    operator fun invoke() {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = MaterialTheme.colorScheme.background,
            contentWindowInsets = WindowInsets(
                left = 0,
                top = 0,
                right = 0,
                bottom = 0,
            ),
            content = { innerPadding ->
                AppContentPaddingLambda(
                    showBar = showBar,
                    barState = barState,
                    fabVisible = fabVisible,
                    density = density,
                    navController = navController,
                    bottomSheetNavigator = bottomSheetNavigator,
                    enabled = enabled,
                    stateHolder = stateHolder,
                    extra = extra,
                    scrollState = scrollState
                )(innerPadding)
            },
        )
    }
}
