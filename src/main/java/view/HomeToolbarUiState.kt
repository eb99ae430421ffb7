/*
 * Plain values the home toolbar needs: connection, search text, selection state, selected count
 * and which actions show.
 */
package view

import app.chat.status.ConnectionStatus

data class HomeToolbarUiState(
    val socketConnectionStatus: ConnectionStatus,
    val searchText: String?,
    val isSelectionMode: Boolean,
    val selectedCount: Int,
    val showUnpinAction: Boolean,
    val isShareSelection: Boolean,
    val showLockAction: Boolean,
)
