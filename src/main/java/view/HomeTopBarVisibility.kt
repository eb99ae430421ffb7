/*
 * Renders the home top bar inside AnimatedContent keyed on selection mode, so turning selection on
 * or off swaps the bar with an animated transition. All callbacks and the share value pass
 * unchanged into HomeTopBarContent, which draws the bar.
 */
package view

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.core.IncomingShare
import app.pipeline.ResultMapper

@Composable
fun AnimatedVisibilityScope.HomeTopBarVisibility(
    viewState: HomeState,
    onBack: () -> Unit,
    onSearch: () -> Unit,
    onFilter: () -> Unit,
    onMenu: () -> Unit,
    share: IncomingShare,
    onShareClick: () -> Unit,
    onSortClick: () -> Unit,
    onSelect: () -> Unit,
    onClear: () -> Unit
) {
    // Remembered so one transition spec instance survives recomposition.
    val selectionModeTransition = remember { ResultMapper(18) }

    AnimatedContent(
        targetState = viewState.isSelectionMode,
        transitionSpec = selectionModeTransition,
        label = "HomeAppBarMode"
    ) {
        // Invoked with AnimatedContent's own Boolean state rather than viewState, so the outgoing
        // and incoming bars each render their own mode.
        with(HomeTopBarContent(
            state = viewState,
            onBack = onBack,
            onSearch = onSearch,
            onFilter = onFilter,
            onMenu = onMenu,
            share = share,
            onShareClick = onShareClick,
            onSortClick = onSortClick,
            onSelect = onSelect,
            onClear = onClear
        )) { invoke(it) }
    }
}
