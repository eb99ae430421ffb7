/*
 * Maps a fixed mode code, picked at construction, to one transform of the group-info screen state,
 * so each instance is a reusable callback for a single action. Most modes cast the input to
 * GroupInfoState and return a copy with a few fields changed, leaving all other fields as they
 * were. Two modes instead take a KeyValuePair of GroupMember and GroupMemberItem and return a
 * String, which is why the callback is typed Any to Any. An input of the wrong kind for the mode
 * throws ClassCastException at the cast.
 */
package view.group.info

import app.core.unit.KeyValuePair
import app.group.members.GroupMemberItem
import dataModel.GroupMember
import java.util.Locale

class StateReducer(val mode: Int) : Function1<Any, Any> {
    /**
     * Every code from 0 to 28 has its own branch, so only a value outside that range reaches else,
     * which clears isDirty.
     */
    override fun invoke(current: Any): Any {
        return when(mode) {
            // Opening the leave confirmation also drops any active dialog and closes the sort
            // menu, so the confirmation is the only overlay left.
            SHOW_LEAVE_CONFIRMATION -> {
                (current as GroupInfoState).copy(
                    activeDialog = null,
                    showSortMenu = false,
                    showLeaveConfirmation = true
                )
            }

            // Hiding and dismissing (next branch) give the same result; both only clear
            // showLeaveConfirmation.
            HIDE_LEAVE_CONFIRMATION -> {
                (current as GroupInfoState).copy(
                    showLeaveConfirmation = false
                )
            }

            DISMISS_LEAVE_CONFIRMATION -> {
                (current as GroupInfoState).copy(
                    showLeaveConfirmation = false
                )
            }

            // Flags a roster update and turns readyForInput off; no mode in this reducer turns it
            // back on.
            UPDATE_GROUP_ROSTER -> {
                (current as GroupInfoState).copy(
                    groupUpdate = true,
                    readyForInput = false
                )
            }

            // Showing the loading screen also clears disallowUpdatingRoster, so roster updates
            // stay allowed while it is up.
            SHOW_LOADING_SCREEN -> {
                (current as GroupInfoState).copy(
                    thickLoadingScreen = true,
                    disallowUpdatingRoster = false
                )
            }

            HIDE_LOADING_SCREEN -> {
                (current as GroupInfoState).copy(
                    thickLoadingScreen = false
                )
            }

            ALLOW_EDITING_GROUP_DETAILS -> {
                (current as GroupInfoState).copy(
                    disallowEditingGroupDetails = false
                )
            }

            // Same result as HIDE_LOADING_SCREEN: only thickLoadingScreen goes false.
            FINISH_LOADING -> {
                (current as GroupInfoState).copy(
                    thickLoadingScreen = false
                )
            }

            // CLOSE_DIALOG, DISMISS_DIALOG and CLEAR_ACTIVE_DIALOG all only set activeDialog to
            // null.
            CLOSE_DIALOG -> {
                (current as GroupInfoState).copy(
                    activeDialog = null
                )
            }

            // For example id "abcdef1234", displayName "Ann" and name "Anne" give abcdef12…
            // roster='Ann' ui='Anne'; an id of eight chars or fewer is kept whole and a null
            // displayName prints as ''. The cast checks only KeyValuePair, so wrong element types
            // fail when member or item is first used.
            DESCRIBE_MEMBER_MISMATCH -> {
                // Describes a member whose roster name differs from the name shown in the UI
                val (member, item) = current as KeyValuePair<GroupMember, GroupMemberItem>
                "${item.id.take(8)}\u2026 roster='${member.displayName ?: ""}' ui='${item.name}'"
            }

            MEMBER_SORT_KEY -> {
                val (_, item) = current as KeyValuePair<GroupMember, GroupMemberItem>
                // Locale.ROOT keeps the key the same under every device locale, so "Item" always
                // becomes "item" and sort order does not shift with language settings.
                item.name.lowercase(Locale.ROOT)
            }

            // Approving and cancelling a suggestion are exclusive: each branch sets its own flag
            // and clears the other.
            APPROVE_LABEL_SUGGESTION -> {
                (current as GroupInfoState).copy(
                    cancellingSuggestion = false,
                    approvingSuggestion = true
                )
            }

            CANCEL_LABEL_SUGGESTION -> {
                (current as GroupInfoState).copy(
                    cancellingSuggestion = true,
                    approvingSuggestion = false
                )
            }

            // Clears the dialog, the removal prompt and the pending member together, so no stale
            // memberToRemove survives a dismiss.
            DISMISS_REMOVE_CONFIRMATION -> {
                (current as GroupInfoState).copy(
                    activeDialog = null,
                    showRemoveConfirmation = false,
                    memberToRemove = null
                )
            }

            DISMISS_DIALOG -> {
                (current as GroupInfoState).copy(
                    activeDialog = null
                )
            }

            // Puts the screen in a quiet state before a sequential run: clears selection,
            // highlight, open filter, dialog and save, leave and delete progress, re-enables most
            // actions, blocks adding label suggestions, and sets
            // disallowStartingSequentialExecution so another run cannot start.
            LOCK_FOR_SEQUENTIAL_EXECUTION -> {
                (current as GroupInfoState).copy(
                    disallowEditingPermissions = false,
                    disallowUpdatingRoster = false,
                    disallowLoadingGroupData = false,
                    disallowAddingLabel = false,
                    disallowRemovingLabel = false,
                    disallowPickingLabels = false,
                    disallowAddingLabelSuggestion = true,
                    disallowEditingLabelSuggestion = false,
                    disallowViewingGroupMember = false,
                    selection = null,
                    disallowStartingSequentialExecution = true,
                    highlightedChoice = null,
                    filterExpanded = false,
                    activeDialog = null,
                    savingGroup = false,
                    leavingGroup = false,
                    deletingGroup = false
                )
            }

            ALLOW_EDITING_FILTER -> {
                (current as GroupInfoState).copy(
                    disallowEditingFilter = false
                )
            }

            // Same field list as LOCK_FOR_SEQUENTIAL_EXECUTION except that it sets
            // disallowEditingFilter; neither lock touches the other's flag, so a field added to
            // one list is not reset by the other.
            LOCK_FOR_FILTER_EDITING -> {
                (current as GroupInfoState).copy(
                    disallowEditingPermissions = false,
                    disallowUpdatingRoster = false,
                    disallowLoadingGroupData = false,
                    disallowAddingLabel = false,
                    disallowRemovingLabel = false,
                    disallowPickingLabels = false,
                    disallowAddingLabelSuggestion = true,
                    disallowEditingLabelSuggestion = false,
                    disallowViewingGroupMember = false,
                    selection = null,
                    disallowEditingFilter = true,
                    highlightedChoice = null,
                    filterExpanded = false,
                    activeDialog = null,
                    savingGroup = false,
                    leavingGroup = false,
                    deletingGroup = false
                )
            }

            COLLAPSE_FILTER -> {
                (current as GroupInfoState).copy(
                    filterExpanded = false
                )
            }

            CLEAR_SEARCH_QUERY -> {
                (current as GroupInfoState).copy(
                    searchQuery = ""
                )
            }

            // Only the two LOCK modes set this flag back to false.
            DISALLOW_LOADING_GROUP_DATA -> {
                (current as GroupInfoState).copy(
                    disallowLoadingGroupData = true
                )
            }

            CLEAR_ACTIVE_DIALOG -> {
                (current as GroupInfoState).copy(
                    activeDialog = null
                )
            }

            SHOW_SORT_MENU -> {
                (current as GroupInfoState).copy(
                    showSortMenu = true
                )
            }

            HIDE_SORT_MENU -> {
                (current as GroupInfoState).copy(
                    showSortMenu = false
                )
            }

            RESET_SELECTION -> {
                resetSelection(current as GroupInfoState)
            }

            RESET_HIGHLIGHT -> {
                resetHighlight(current as GroupInfoState)
            }

            RESET_FILTER -> {
                resetFilter(current as GroupInfoState)
            }

            CLEAR_LABEL -> {
                clearLabel(current as GroupInfoState)
            }

            MARK_DIRTY -> {
                markDirty(current as GroupInfoState)
            }

            else -> {
                (current as GroupInfoState).copy(
                    isDirty = false
                )
            }
        }
    }

    /**
     * Only sets showLabelPicker to true; selection and highlightedChoice are left as they were.
     */
    private fun resetSelection(current: GroupInfoState): GroupInfoState {
        return current.copy(
            showLabelPicker = true
        )
    }

    /**
     * Only hides the label picker; highlightedChoice is not cleared here.
     */
    private fun resetHighlight(current: GroupInfoState): GroupInfoState {
        return current.copy(
            showLabelPicker = false
        )
    }

    /**
     * Closes the removal prompt and drops memberToRemove but, unlike DISMISS_REMOVE_CONFIRMATION,
     * keeps activeDialog and leaves filter fields alone.
     */
    private fun resetFilter(current: GroupInfoState): GroupInfoState {
        return current.copy(
            showRemoveConfirmation = false,
            memberToRemove = null
        )
    }

    /**
     * Starts a fresh label edit with an empty newLabel, no submit or suggestion in progress and
     * isDirty false; MARK_DIRTY is the only mode that sets isDirty back to true.
     */
    private fun clearLabel(current: GroupInfoState): GroupInfoState {
        return current.copy(
            editingLabel = true,
            newLabel = "",
            submittingLabel = false,
            cancellingSuggestion = false,
            approvingSuggestion = false,
            isDirty = false
        )
    }

    /**
     * Since each instance reads the prior state, running CLEAR_LABEL then MARK_DIRTY leaves
     * editingLabel false and isDirty true.
     */
    private fun markDirty(current: GroupInfoState): GroupInfoState {
        return current.copy(
            editingLabel = false,
            isDirty = true
        )
    }

    /**
     * Codes must stay distinct: when takes the first matching branch, so a duplicate value would
     * make the later branch unreachable.
     */
    companion object {
        const val SHOW_LEAVE_CONFIRMATION = 0
        const val HIDE_LEAVE_CONFIRMATION = 1
        const val DISMISS_LEAVE_CONFIRMATION = 2
        const val UPDATE_GROUP_ROSTER = 3
        const val SHOW_LOADING_SCREEN = 4
        const val HIDE_LOADING_SCREEN = 5
        const val ALLOW_EDITING_GROUP_DETAILS = 6
        const val FINISH_LOADING = 7
        const val CLOSE_DIALOG = 8
        const val DESCRIBE_MEMBER_MISMATCH = 9
        const val MEMBER_SORT_KEY = 10
        const val APPROVE_LABEL_SUGGESTION = 11
        const val CANCEL_LABEL_SUGGESTION = 12
        const val DISMISS_REMOVE_CONFIRMATION = 13
        const val DISMISS_DIALOG = 14
        const val LOCK_FOR_SEQUENTIAL_EXECUTION = 15
        const val ALLOW_EDITING_FILTER = 16
        const val LOCK_FOR_FILTER_EDITING = 17
        const val COLLAPSE_FILTER = 18
        const val CLEAR_SEARCH_QUERY = 19
        const val DISALLOW_LOADING_GROUP_DATA = 20
        const val CLEAR_ACTIVE_DIALOG = 21
        const val SHOW_SORT_MENU = 22
        const val HIDE_SORT_MENU = 23
        const val RESET_SELECTION = 24
        const val RESET_HIGHLIGHT = 25
        const val RESET_FILTER = 26
        const val CLEAR_LABEL = 27
        const val MARK_DIRTY = 28
    }
}
