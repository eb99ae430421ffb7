/*
 * Holds the calls screen state: raw calls, their groups and the filtered groups, search text,
 * selection and dialog flags.
 */
package view

import app.base.UiState
import app.incomingcall.AccessIssue
import dataModel.Call

data class CallsState(
    val isLoading: Boolean = true,
    val searchText: String = "",
    val calls: List<Call> = emptyList(),
    val callGroups: List<CallGroup> = emptyList(),
    val filteredCallGroups: List<CallGroup> = emptyList(),
    /** Selected call IDs. */
    val selectedCallIds: Set<String> = emptySet(),
    val showNoInternetDialog: Boolean = false,
    /** Step to show incoming call permission guide; null when none. */
    val incomingCallPermissionStep: AccessIssue? = null
) : UiState {
    /**
     * When true, onCallClicked toggles selection instead of starting a call.
     */
    val hasSelectedCalls: Boolean get() = selectedCallIds.isNotEmpty()

    /** Adds id to the selection, or removes it when already selected. */
    fun toggleSelection(id: String): CallsState =
        copy(selectedCallIds = if (id in selectedCallIds) selectedCallIds - id else selectedCallIds + id)
}
