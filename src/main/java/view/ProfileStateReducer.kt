/*
 * Works as a state-update function. Each instance is fixed to one case number when it is built,
 * and calling it with the current HomeState returns a modified copy made by the data class copy.
 * Input that is not a HomeState fails the cast with a ClassCastException. Several numbers give
 * identical updates, so any of them works for that change, and indexes outside 0 to 28 fall to the
 * last branch.
 */
package view

/**
 * State updates for [HomeState]; [caseIndex] selects which update is applied.
 */
class ProfileStateReducer(
    private val caseIndex: Int
) : (Any?) -> Any? {
    /**
     * The when runs on every call, so one instance always applies the same update; the passed
     * state is never changed, only copied.
     */
    override fun invoke(state: Any?): Any {
        return when (caseIndex) {
            // Closes both dialogs, ends search with the text cleared, and shuts the overflow, list
            // and chat menus; the sort and filter menus keep their values.
            0 -> {
                val localState = state as HomeState
                localState.copy(
                    showDeleteDialog = false,
                    showArchiveDialog = false,
                    isSearchActive = false,
                    searchText = "",
                    showOverflowMenu = false,
                    showListMenu = false,
                    showChatMenu = false
                )
            }

            // Leaves selection mode and resets selectedFilter to emptySet(); cases 5, 13 and 14
            // produce exactly the same copy.
            1 -> {
                val localState = state as HomeState
                localState.copy(
                    isSelectionMode = false,
                    selectedFilter = emptySet()
                )
            }

            // Resets pendingDeleteChatIds to emptySet(), the same update that case 9 applies.
            2 -> {
                val localState = state as HomeState
                localState.copy(
                    pendingDeleteChatIds = emptySet()
                )
            }

            // Leaves add-to-list mode and resets both its folder and chat id sets, while selection
            // mode stays as it is.
            3 -> {
                val localState = state as HomeState
                localState.copy(
                    isAddToListMode = false,
                    addToListFolderIds = emptySet(),
                    addToListChatIds = emptySet()
                )
            }

            // Combines case 3 with case 1, so both add-to-list mode and selection mode end in one
            // copy rather than two.
            4 -> {
                val localState = state as HomeState
                localState.copy(
                    isAddToListMode = false,
                    addToListFolderIds = emptySet(),
                    addToListChatIds = emptySet(),
                    isSelectionMode = false,
                    selectedFilter = emptySet()
                )
            }

            5 -> {
                val localState = state as HomeState
                localState.copy(
                    isSelectionMode = false,
                    selectedFilter = emptySet()
                )
            }

            // Closes the create-list dialog and clears its name and editingListId along with it.
            6 -> {
                val localState = state as HomeState
                localState.copy(
                    showCreateListDialog = false,
                    newListName = "",
                    editingListId = null
                )
            }

            // Collapses the menu and opens the new-chat sheet in the same step.
            7 -> {
                val localState = state as HomeState
                localState.copy(isMenuExpanded = false, showNewChatSheet = true)
            }

            // Clears pendingNavigation; cases 17 and 18 do the same.
            8 -> {
                val localState = state as HomeState
                localState.copy(pendingNavigation = null)
            }

            9 -> {
                val localState = state as HomeState
                localState.copy(
                    pendingDeleteChatIds = emptySet()
                )
            }

            // Cases 10 and 11 swap between the sort menu and the overflow menu, so after either
            // one only one of the two is shown.
            10 -> {
                val localState = state as HomeState
                localState.copy(showSortMenu = false, showOverflowMenu = true)
            }

            11 -> {
                val localState = state as HomeState
                localState.copy(showSortMenu = true, showOverflowMenu = false)
            }

            // Matches case 0 for search and menus but also hides the sort menu, and it leaves both
            // dialogs untouched.
            12 -> {
                val localState = state as HomeState
                localState.copy(
                    isSearchActive = false,
                    searchText = "",
                    showSortMenu = false,
                    showOverflowMenu = false,
                    showListMenu = false,
                    showChatMenu = false
                )
            }

            13 -> {
                val localState = state as HomeState
                localState.copy(
                    isSelectionMode = false,
                    selectedFilter = emptySet()
                )
            }

            14 -> {
                val localState = state as HomeState
                localState.copy(
                    isSelectionMode = false,
                    selectedFilter = emptySet()
                )
            }

            // Only raises isRefreshing; no case in this class lowers it again.
            15 -> {
                val localState = state as HomeState
                localState.copy(isRefreshing = true)
            }

            // Stamps the current time in milliseconds, for example 1000 and then 1250 on a later
            // call, so each call normally stores a value different from the last one.
            16 -> {
                val localState = state as HomeState
                localState.copy(avatarRefreshTimestamp = System.currentTimeMillis())
            }

            17 -> {
                val localState = state as HomeState
                localState.copy(pendingNavigation = null)
            }

            18 -> {
                val localState = state as HomeState
                localState.copy(pendingNavigation = null)
            }

            // Cases 19 and 20 both clear errorMessage.
            19 -> {
                val localState = state as HomeState
                localState.copy(errorMessage = null)
            }

            20 -> {
                val localState = state as HomeState
                localState.copy(errorMessage = null)
            }

            // Case 21 sets isLoading to true; cases 22 and 23 set it back to false.
            21 -> {
                val localState = state as HomeState
                localState.copy(isLoading = true)
            }

            22 -> {
                val localState = state as HomeState
                localState.copy(isLoading = false)
            }

            23 -> {
                val localState = state as HomeState
                localState.copy(isLoading = false)
            }

            // Opens search with an empty query and closes both dialogs, the filter menu and all
            // four menus, so search starts on a clear screen.
            24 -> {
                val localState = state as HomeState
                localState.copy(
                    showDeleteDialog = false,
                    showArchiveDialog = false,
                    isSearchActive = true,
                    searchText = "",
                    isFilterMenuOpen = false,
                    showSortMenu = false,
                    showOverflowMenu = false,
                    showListMenu = false,
                    showChatMenu = false
                )
            }

            // Shows the delete dialog, hides the archive dialog and ends search, but does not
            // clear searchText.
            25 -> {
                val localState = state as HomeState
                localState.copy(
                    showDeleteDialog = true,
                    showArchiveDialog = false,
                    isSearchActive = false
                )
            }

            // Hides both dialogs; the else branch applies the same copy.
            26 -> {
                val localState = state as HomeState
                localState.copy(showDeleteDialog = false, showArchiveDialog = false)
            }

            // Switches to the archive dialog and hides the delete one, so the two dialogs stay
            // exclusive.
            27 -> {
                val localState = state as HomeState
                localState.copy(showDeleteDialog = false, showArchiveDialog = true)
            }

            // Applies the case 1 reset only when selection mode is on; otherwise it returns the
            // same instance and makes no new object.
            28 -> {
                val localState = state as HomeState
                if (localState.isSelectionMode) {
                    localState.copy(
                        isSelectionMode = false,
                        selectedFilter = emptySet()
                    )
                } else {
                    localState
                }
            }

            else -> {
                // Handles every index not listed above, including negative values and values above
                // 28.
                val localState = state as HomeState
                localState.copy(showDeleteDialog = false, showArchiveDialog = false)
            }
        }
    }
}
