/*
 * Maps an index to one state update built with copy. Indices 0 to 15 rewrite a HomeState, 16
 * returns Unit, 17 to 22 rewrite a DialogState, and 23 onward rewrite a SettingsState. The state
 * passed in must have the type its index expects, or the cast throws ClassCastException.
 */
package view

// State reducers for the home, dialog and settings screens, selected by index
internal class ProfileUpdateLambda(private val index: Int) : (Any?) -> Any? {
    /**
     * Any index not listed, including negatives and anything above 28, falls to the else branch,
     * which sets lastUpdatedAt to the current wall-clock milliseconds.
     */
    override fun invoke(state: Any?): Any? = when (index) {
        0 -> (state as HomeState).copy(isSearchActive = false, searchQuery = "")
        // After the cast, state is smart-cast to HomeState, so the flag is flipped from its
        // current value and a second call flips it back.
        1 -> (state as HomeState).copy(secretCodeUnlockVisible = !state.secretCodeUnlockVisible)
        // Indices 2 to 4 set both sheet flags together, so the save-file and scan-own-QR sheets
        // are never shown at once.
        2 -> (state as HomeState).copy(showSaveFileSheet = true, showScanOwnQrSheet = false)
        3 -> (state as HomeState).copy(showSaveFileSheet = false, showScanOwnQrSheet = false)
        4 -> (state as HomeState).copy(showSaveFileSheet = false, showScanOwnQrSheet = true)
        5 -> (state as HomeState).copy(showScanOwnQrSheet = false)
        6 -> (state as HomeState).copy(
            chatListSavedFieldInput = "",
            showChatListSavedField = false,
            chatListSavedFieldTarget = null,
        )
        7 -> (state as HomeState).copy(isSelectionMode = false, selectedChats = emptySet(), selectedMessages = emptySet())
        8 -> (state as HomeState).copy(homeErrorDebug = true)
        9 -> (state as HomeState).copy(homeErrorDebug = false)
        10 -> (state as HomeState).copy(isRefreshing = false)
        11 -> (state as HomeState).copy(showDeleteDialog = false)
        12 -> (state as HomeState).copy(showNavigationSheet = true)
        13 -> (state as HomeState).copy(showNavigationSheet = false)
        14 -> (state as HomeState).copy(selectedFileUri = null, selectedFileName = "")
        15 -> (state as HomeState).copy(selectedFileUri = null, selectedFileName = "")
        16 -> Unit
        17 -> (state as DialogState).copy(showSheet = true)
        18 -> (state as DialogState).copy(showSheet = false)
        19 -> (state as DialogState).copy(showSheet = false)
        20 -> (state as DialogState).copy(showDialog = true)
        21 -> (state as DialogState).copy(showDialog = false)
        22 -> (state as DialogState).copy(dialogTitle = null, dialogMessage = null, showDialog = false)
        23 -> (state as SettingsState).copy(showMenu = true)
        24 -> (state as SettingsState).copy(showMenu = false)
        // Closes the menu in the same copy that opens the logout dialog, so one update changes
        // both flags.
        25 -> (state as SettingsState).copy(showMenu = false, showLogoutDialog = true)
        26 -> (state as SettingsState).copy(showLogoutDialog = false)
        // LoadProfileCoroutine uses 27 before loading and 28 when loading fails.
        27 -> (state as SettingsState).copy(isLoadingProfile = true)
        28 -> (state as SettingsState).copy(isLoadingProfile = false)
        else -> (state as SettingsState).copy(lastUpdatedAt = System.currentTimeMillis())
    }
}
