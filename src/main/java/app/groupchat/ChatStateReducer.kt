/*
 * Maps an integer kind to a state update for either the chat screen or the group info screen, so
 * one function object can be passed wherever a state-transforming lambda is expected. Each call
 * casts the incoming state and returns a copy with a few flags or fields reset.
 */
package app.groupchat

import view.group.info.GroupInfoState

class ChatStateReducer(val kind: Int) : (Any?) -> Any? {
    /**
     * Kinds 0 through 9 expect a ChatUiState, and kinds 10 and above expect a GroupInfoState;
     * passing the other state type throws ClassCastException at the cast.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as ChatUiState).copy(selectedItems = emptyList())
        1 -> (p1 as ChatUiState).copy(selectedItems = emptyList())
        2 -> {
            val state = p1 as ChatUiState
            // The new value is read from the incoming state, so applying kind 2 twice returns
            // selection mode to where it started.
            state.copy(isSelectionMode = !state.isSelectionMode)
        }
        3 -> (p1 as ChatUiState).copy(pendingAction = null, actionTarget = null)
        4 -> (p1 as ChatUiState).copy(showAdminSheet = true)
        5 -> (p1 as ChatUiState).copy(showAdminSheet = false)
        6 -> (p1 as ChatUiState).copy(selectedMessage = null)
        7 -> (p1 as ChatUiState).copy(showMenu = false)
        8 -> (p1 as ChatUiState).copy(error = null)
        9 -> (p1 as ChatUiState).copy(error = null)
        // Clears every invite field in one copy, so reopening the invite flow starts with empty
        // input and no leftover link, code, invitee or error.
        10 -> (p1 as GroupInfoState).copy(
            inviteLink = null,
            inviteError = null,
            inviteCode = null,
            invitee = null,
            isInviting = false,
            inviteInput = "",
            inviteSent = false,
            showInviteDialog = false,
            showQrCode = false,
        )
        11 -> (p1 as GroupInfoState).copy(showMembersDialog = false)
        12 -> (p1 as GroupInfoState).copy(showMenu = false)
        13 -> (p1 as GroupInfoState).copy(showEditDialog = true, showMenu = false)
        14 -> (p1 as GroupInfoState).copy(showEditDialog = false)
        15 -> (p1 as GroupInfoState).copy(showEditDialog = false)
        16 -> (p1 as GroupInfoState).copy(showLeaveDialog = true)
        17 -> (p1 as GroupInfoState).copy(showAdminDialog = true)
        18 -> (p1 as GroupInfoState).copy(expandedMemberId = null, showAdminDialog = false)
        19 -> (p1 as GroupInfoState).copy(showAdminDialog = false)
        20 -> (p1 as GroupInfoState).copy(showDeleteDialog = true)
        21 -> (p1 as GroupInfoState).copy(showDeleteDialog = false)
        22 -> (p1 as GroupInfoState).copy(showMemberMenu = false)
        23 -> (p1 as GroupInfoState).copy(showMemberMenu = false)
        // Collapses the expanded member and closes its menu while opening the remove confirmation,
        // leaving only that dialog visible.
        24 -> (p1 as GroupInfoState).copy(expandedMemberId = null, showMemberMenu = false, showRemoveDialog = true)
        25 -> (p1 as GroupInfoState).copy(showRemoveDialog = false)
        26 -> (p1 as GroupInfoState).copy(showRemoveDialog = false)
        27 -> (p1 as GroupInfoState).copy(showEditDialog = true, showMenu = false)
        // Kind 28 and every unlisted value, for example 29 or -1, close the info dialog.
        28 -> (p1 as GroupInfoState).copy(showInfoDialog = false)
        else -> (p1 as GroupInfoState).copy(showInfoDialog = false)
    }
}
