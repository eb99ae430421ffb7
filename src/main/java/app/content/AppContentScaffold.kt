/*
 * Lays out the app's main screen inside a full-size Material 3 Scaffold. A bottom navigation bar
 * is aligned to the bottom and the navigation graph fills the whole area. A swipe-back cover and a
 * back-gesture handler sit on top, and the handler is shown while a dialog is visible. All inputs
 * arrive through the constructor. The State and MutableState fields are read during composition,
 * so their changes recompose the layout. The bottom bar's measured size goes to an
 * IntSizeToDpUpdater, which also receives the banner-visibility state.
 */
package app.content

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.zIndex
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.navigation.NavHostController
import app.appcontent.AppNavGraph
import app.appcontent.BottomNavItem
import app.bottomSheet.BottomSheetNavigator
import app.navigation.BottomNavigationBar
import concurrency.ThreadPool
import kotlinx.collections.immutable.ImmutableList
import view.component.SwipeBackPopCover
import view.component.SwallowNavHostPredictiveBack
import view.component.messageViews.IntSizeToDpUpdater

internal class AppContentScaffold(
    private val isVisible: Boolean,
    private val density: Density,
    private val showSnackbar: Boolean,
    private val snackbarHostState: ImmutableList<BottomNavItem>,
    private val navController: NavHostController,
    private val bottomBarState: BottomSheetNavigator,
    private val isBottomBarEnabled: Boolean,
    private val bottomBarItems: ThreadPool,
    private val selectedItem: Any,
    private val isLoadingState: State<Boolean>,
    private val isBannerVisible: MutableState<Dp>,
    private val isDialogVisible: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // Zero content insets stop the Scaffold from adding system-bar padding itself, so with no
        // top or bottom bar innerPadding is zero and any insets are left to the children.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            containerColor = MaterialTheme.colorScheme.background,
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
        ) { innerPadding ->
            Box(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
                // Keyed on density, so the updater is built once and reused across recompositions
                // until the density changes.
                // Variant 1 stores the measured height.
                val onBottomBarSize = remember(density) {
                    @Suppress("UNCHECKED_CAST")
                    (IntSizeToDpUpdater(density, isBannerVisible, 1) as (IntSize) -> Unit)
                }
                // Children of a Box draw in order, so the nav graph added after the bar would
                // paint over it. A zIndex of 1 while visible lifts the bar above the graph, and 0
                // lets the graph cover it.
                BottomNavigationBar(
                    darkMode = showSnackbar,
                    bottomItems = snackbarHostState,
                    hasUnseenMissedCalls = isLoadingState.value,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .zIndex(if (isVisible) 1f else 0f)
                        .onSizeChanged(onBottomBarSize),
                )
                // Bottom-bar listeners in the graph are turned on only through isBottomBarEnabled,
                // and the selected item is passed through unchanged.
                AppNavGraph(
                    modifier = Modifier.fillMaxSize(),
                    navHostController = navController,
                    bottomSheetNavigator = bottomBarState,
                    enabled = isBottomBarEnabled,
                    backPressHandler = bottomBarItems,
                    initialDestination = selectedItem,
                )
                SwipeBackPopCover()
                (isDialogVisible.value).let { blocking ->
                    val onDismiss = remember(navController) { { navController.popBackStack(); Unit } }
                    // The dismiss action is remembered per navController; whether the back gesture
                    // is swallowed follows isDialogVisible on every recomposition.
                    SwallowNavHostPredictiveBack(enabled = blocking, onBack = onDismiss)
                }
            }
        }
    }
}

/**
 * The main screen under MainScaffold: the nav graph with the floating bottom navigation bar over it
 * (AppContentScaffold). The bar's measured height goes to bottomNavHeight, which AppContent hands
 * down as LocalBottomNavPadding.
 */
@Composable
fun AppNavigationScaffold(
    showBottomNav: Boolean,
    density: Density,
    reserveBottomNavSpace: Boolean,
    items: ImmutableList<BottomNavItem>,
    navController: NavHostController,
    bottomSheetNavigator: BottomSheetNavigator,
    handleBackAtRoot: Boolean,
    backPressHandler: ThreadPool,
    initialDestination: Any,
    hasUnseenMissedCalls: State<Boolean>,
    bottomNavHeight: MutableState<Dp>,
    keepBottomNavVisible: MutableState<Boolean>,
) = AppContentScaffold(showBottomNav, density, reserveBottomNavSpace, items, navController, bottomSheetNavigator,
    handleBackAtRoot, backPressHandler, initialDestination, hasUnseenMissedCalls, bottomNavHeight, keepBottomNavVisible)()
