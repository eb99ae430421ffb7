/*
 * Holds the home toolbar state and its callbacks and, when invoked, animates between a
 * selection-mode app bar and the normal app bar. AnimatedContent is keyed on
 * state.isSelectionMode, so flipping that flag runs the transition and decides which branch is
 * shown, with the transition spec created once through remember. Selection callbacks reach only
 * the selection bar, while the navigator and the open, close, edit and delete callbacks reach only
 * the normal bar.
 */
package view

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import messages.ContactSyncMessage

class HomeAppBarVisibilityContent(
    private val state: HomeToolbarUiState,
    private val onSearch: () -> Unit,
    private val onMenu: () -> Unit,
    private val onBack: () -> Unit,
    private val onSelect: () -> Unit,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit,
    private val navigator: ContactSyncMessage,
    private val onOpen: () -> Unit,
    private val onClose: () -> Unit,
    private val onEdit: () -> Unit,
    private val onDelete: () -> Unit
) {
    @Suppress("unused")
    @Composable
    operator fun invoke(
        visibilityScope: AnimatedVisibilityScope
    ) {
        // The properties are read into locals once per invocation, and the content lambda below
        // captures these locals.
        val state = this.state
        val onSearch = this.onSearch
        val onMenu = this.onMenu
        val onBack = this.onBack
        val onSelect = this.onSelect
        val onCancel = this.onCancel
        val onConfirm = this.onConfirm
        val navigator = this.navigator
        val onOpen = this.onOpen
        val onClose = this.onClose
        val onEdit = this.onEdit
        val onDelete = this.onDelete

        // ANIMATION: HomeAppBar Transition
        AnimatedContent(
            targetState = state.isSelectionMode,
            transitionSpec = remember { HomePageFunction(18) },
            label = "HomeAppBarMode"
        ) { selectionMode ->
            if (selectionMode) {
                // The selection bar gets the selected count plus state flags that toggle its
                // unpin, lock and share selection variants.
                SelectionHomeAppBar(
                    selectedCount = state.selectedCount,
                    showUnpinAction = state.showUnpinAction,
                    showLockAction = state.showLockAction,
                    isShareSelection = state.isShareSelection,
                    onSearch = onSearch,
                    onMenu = onMenu,
                    onBack = onBack,
                    onSelect = onSelect,
                    onCancel = onCancel,
                    onConfirm = onConfirm
                )
            } else {
                // Outside selection mode the bar shows the socket connection status alongside the
                // navigator.
                NormalHomeAppBar(
                    socketConnectionStatus = state.socketConnectionStatus,
                    navigator = navigator,
                    onOpen = onOpen,
                    onClose = onClose,
                    onEdit = onEdit,
                    onDelete = onDelete
                )
            }
        }
    }
}
