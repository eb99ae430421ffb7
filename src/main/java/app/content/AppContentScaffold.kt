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
import app.appcontent.BottomNavigationBar
import app.appcontent.ShowNavGraph
import app.immutable.collections.BackingList
import app.messages.ordering.BottomBarState
import app.navigation.BackStackEntryResolver
import view.component.SwipeBackPopCover
import view.component.SwallowNavHostPredictiveBack
import view.component.messageViews.IntSizeToDpUpdater

internal class AppContentScaffold(
    private val isVisible: Boolean,
    private val density: Density,
    private val showSnackbar: Boolean,
    private val snackbarHostState: BackingList,
    private val navController: BackStackEntryResolver,
    private val bottomBarState: BottomBarState,
    private val isBottomBarEnabled: Boolean,
    private val bottomBarItems: ThreadPool,
    private val selectedItem: Any?,
    private val isLoadingState: State<Boolean>,
    private val isBannerVisible: MutableState<Boolean>,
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
                val onBottomBarSize = remember(density) {
                    IntSizeToDpUpdater(density, isBannerVisible)
                }
                // Children of a Box draw in order, so the nav graph added after the bar would
                // paint over it. A zIndex of 1 while visible lifts the bar above the graph, and 0
                // lets the graph cover it.
                BottomNavigationBar(
                    showSnackbar = showSnackbar,
                    snackbarHostState = snackbarHostState,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .zIndex(if (isVisible) 1f else 0f)
                        .onSizeChanged(onBottomBarSize),
                    isLoading = isLoadingState.value,
                )
                // Bottom-bar listeners in the graph are turned on only through isBottomBarEnabled,
                // and the selected item is passed through unchanged.
                ShowNavGraph(
                    navController = navController,
                    bottomBarState = bottomBarState,
                    enableBottomBarListeners = isBottomBarEnabled,
                    bottomBarNavItems = bottomBarItems,
                    selectedBottomBarItem = selectedItem,
                    modifier = Modifier.fillMaxSize(),
                )
                SwipeBackPopCover(null)
                (isDialogVisible.value).let { blocking ->
                    val onDismiss = remember(navController) { navController.navigationAction() }
                    // The dismiss action is remembered per navController, so navigationAction() is
                    // called again only when the controller changes; visibility follows
                    // isDialogVisible on every recomposition.
                    SwallowNavHostPredictiveBack(visible = blocking, onDismiss = onDismiss)
                }
            }
        }
    }
}
