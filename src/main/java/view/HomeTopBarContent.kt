package view

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.core.IncomingShare

/**
 * Home top bar content that switches between the selection bar and the normal bar.
 *
 * @property state Home screen state
 * @property onBack Back navigation callback
 * @property onSearch Search action callback
 * @property onFilter Filter action callback
 * @property onMenu Overflow menu callback
 * @property share Current incoming share
 * @property onShareClick Callback when the share is clicked
 * @property onSortClick Callback when sort button is clicked
 * @property onSelect Select multiple callback
 * @property onClear Clear selection callback
 */
class HomeTopBarContent(
    private val state: HomeState,
    private val onBack: () -> Unit,
    private val onSearch: () -> Unit,
    private val onFilter: () -> Unit,
    private val onMenu: () -> Unit,
    private val share: IncomingShare,
    private val onShareClick: () -> Unit,
    private val onSortClick: () -> Unit,
    private val onSelect: () -> Unit,
    private val onClear: () -> Unit,
) {
    /**
     * Only selectionMode picks the bar, not any field of state.
     */
    @Composable
    operator fun AnimatedContentScope.invoke(selectionMode: Boolean) {
        // onBack, onSearch, onFilter and onMenu reach only the selection bar. share, onShareClick,
        // onSortClick, onSelect and onClear reach only the normal bar.
        if (selectionMode) {
            SelectionHomeAppBar(
                selectedCount = state.selectedCount,
                isPinVisible = state.showUnpinAction,
                isShareSelection = state.isShareSelection,
                onBack = onBack,
                onSearch = onSearch,
                onFilter = onFilter,
                onMenu = onMenu,
            )
        } else {
            // The socket connection status is shown only outside selection mode.
            NormalHomeAppBar(
                socketConnectionStatus = state.socketConnectionStatus,
                share = share,
                onShareClick = onShareClick,
                onSortClick = onSortClick,
                onSelect = onSelect,
                onClear = onClear,
            )
        }
    }
}
