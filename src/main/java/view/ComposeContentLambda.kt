/*
 * Draws one of five composable pieces from three loosely typed captured values. Kind 0 is the
 * calls screen top bar, which swaps to a selection bar while calls are selected. Kind 1 hosts the
 * navigation graph, kind 2 draws the bottom navigation bar, and kind 3 invokes a captured
 * composable with a controller and main state. Any other kind, reached through the secondary
 * constructor with kind 4, draws the new chat top bar. Callback objects are built inside remember,
 * keyed on the lambdas they wrap, so recomposition reuses them until those lambdas change.
 */
package view

import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.LayoutDirection
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import resources.Res
import resources.calls
import app.main.MainContentState
import app.navigation.BottomNavRowContent
import app.navigation.NavGraphSetup
import org.jetbrains.compose.resources.stringResource
import view.action.ActionCallback
import view.click.ClickCallback
import view.component.CustomTopAppBar
import view.event.StaticCallback
import view.input.ActionForwarder
import view.newChat.NewChatState
import view.newChat.NewChatTopBar
import app.compose.providers.Dimens

/**
 * Composable content used by several screens; [kind] selects which content is drawn
 * from the three captured values.
 */
class ComposeContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) {
    /**
     * The arguments are reordered so state lands in first, onBack in second and onAction in third,
     * which is the order the else branch casts them in.
     */
    constructor(
        onBack: () -> Unit,
        onAction: (Any?) -> Unit,
        state: NewChatState
    ) : this(state, onBack, onAction, 4)

    /**
     * Function-type casts check only the function interface and not its parameter types, so a
     * wrong lambda fails later, when it is called.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // Calls screen top bar
                val state = first as CallsState
                // In selection mode the bar shows the number of selected calls, and its two
                // callbacks differ only in their codes 5 and 6.
                if (state.isSelectionMode()) {
                    val onClose = second as () -> Unit
                    val onAction = third as (Any?) -> Unit
                    SelectionTopBar(
                        state.selectedCalls.size,
                        remember(onClose, onAction) { ActionCallback(onClose, onAction, 5) },
                        remember(onClose, onAction) { ActionCallback(onClose, onAction, 6) }
                    )
                } else {
                    // The key-less remember keeps one StaticCallback for as long as this call site
                    // stays in the composition.
                    CustomTopAppBar(
                        title = stringResource(Res.string.calls),
                        onNavIconClick = remember { StaticCallback(18) },
                        showNavigationIcon = false
                    )
                }
            }

            1 -> {
                // App navigation graph host
                val navController = first as NavHostController
                // The graph builder is remembered per controller, so the graph setup is rebuilt
                // only when a different NavHostController arrives.
                NavHost(
                    navController = navController,
                    startDestination = second as Any,
                    modifier = third as Modifier,
                    builder = remember(navController) { NavGraphSetup(navController, 0) }
                )
            }

            2 -> {
                // Bottom navigation bar
                val elevation = Dimens.bottomBarElevation
                // The caller's modifier is applied first, and then the shadow and the fixed height
                // from Dimens are added on top of it.
                NavigationBar(
                    modifier = (first as Modifier)
                        .shadow(elevation)
                        .height(Dimens.bottomBarHeight),
                    containerColor = MaterialTheme.colorScheme.background
                ) {
                    // The item list and the layout direction are passed straight through to the
                    // row, which lays out the individual items.
                    BottomNavRowContent(second as List<*>, third as LayoutDirection)
                }
            }

            3 -> {
                // Main app content
                val content = first as @Composable (NavHostController, MainContentState) -> Unit
                // Kind 3 adds no layout of its own and only supplies the casted arguments to the
                // captured content.
                content(second as NavHostController, third as MainContentState)
            }

            else -> {
                // New chat screen top bar
                val state = first as NewChatState
                val onBack = second as () -> Unit
                val onAction = third as (Any?) -> Unit
                // The search-bar flag is true only while the bar is visible and no search is
                // running. For example, visible and searching gives false. The group-image
                // argument is true whenever groupImage is non-null.
                NewChatTopBar(
                    state.isSelectionMode(),
                    state.selectedContacts.size,
                    state.isGroupMode(),
                    state.groupName,
                    state.isSearching,
                    state.searchQuery,
                    state.isSearchBarVisible && !state.isSearching,
                    remember(onAction) { ActionForwarder(onAction, 7) },
                    remember(onBack, onAction) { ActionCallback(onBack, onAction, 16) },
                    remember(onBack, onAction) { ActionCallback(onBack, onAction, 17) },
                    state.groupImage != null,
                    remember(onBack, onAction) { ActionCallback(onBack, onAction, 18) },
                    remember(onBack) { ClickCallback(onBack, 17) },
                    remember(onBack, onAction) { ActionCallback(onBack, onAction, 19) }
                )
            }
        }
    }
}
