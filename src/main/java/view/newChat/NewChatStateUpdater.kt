/*
 * Maps an integer action index to a copy of the given state with a few fields set or reset.
 * Indices 0 to 20 cast the input to NewChatState. Every other index, including negative or unknown
 * ones, casts it to NewContactState through the else branch. The caller must pass the state type
 * that matches the index, or the cast throws ClassCastException. Several indices give identical
 * copies, for example 9 to 11 and 22 to 26.
 */
package view.newChat

import view.newContact.NewContactState

object NewChatStateUpdater {

    // Indices up to 20 update a NewChatState, the rest a NewContactState.
    fun update(index: Int, state: Any): Any =
        when (index) {
            // For example, update(0, s) returns s with sendError null, isBackVisible true and
            // isSent false. Every other field keeps its value from s, because copy replaces only
            // the named fields.
            0  -> (state as NewChatState).copy(sendError = null, isBackVisible = true, isSent = false)
            1  -> (state as NewChatState).copy(showBottomSheet = true)
            2  -> (state as NewChatState).copy(error = null, isErrorVisible = false, showBottomSheet = false)
            3  -> (state as NewChatState).copy(updateSymbol = emptySet())
            4  -> (state as NewChatState).copy(selectAllContacts = true)
            5  -> (state as NewChatState).copy(selectAllContacts = false)
            // Clears the social share and the send status together, and hides the back control
            // where index 0 shows it.
            6  -> (state as NewChatState).copy(
                socialShareContent = null,
                isSocialShareVisible = false,
                sendError = null,
                isBackVisible = false,
                isSent = false
            )
            7  -> (state as NewChatState).copy(isLaunchPager = true)
            // Unlike 9 to 11, this also resets importVcfToPlayStore to an empty string.
            8  -> (state as NewChatState).copy(importVcfToPlayStore = "", isLaunchPager = false)
            9  -> (state as NewChatState).copy(isLaunchPager = false)
            10 -> (state as NewChatState).copy(isLaunchPager = false)
            11 -> (state as NewChatState).copy(isLaunchPager = false)
            12 -> (state as NewChatState).copy(navigateContactScreen = true)
            13 -> (state as NewChatState).copy(openPlayStoreRequest = null, navigateContactScreen = false)
            14 -> (state as NewChatState).copy(navigationChatDismiss = true)
            15 -> (state as NewChatState).copy(navigationChatDismiss = false)
            16 -> (state as NewChatState).copy(navigateContactScreen = true)
            17 -> (state as NewChatState).copy(selectAllContacts = true)
            18 -> (state as NewChatState).copy(selectAllContacts = false)
            // Does what index 13 does and also clears removed.
            19 -> (state as NewChatState).copy(openPlayStoreRequest = null, navigateContactScreen = false, removed = null)
            // Same as index 2 but leaves showBottomSheet unchanged.
            20 -> (state as NewChatState).copy(error = null, isErrorVisible = false)
            // Indices 21 and 27 set isContactsDuplicate to false and true, and 28 and the else
            // branch do the same for isUpdateContactDuplicate.
            21 -> (state as NewContactState).copy(isContactsDuplicate = false)
            22 -> (state as NewContactState).copy(isLoading = false)
            23 -> (state as NewContactState).copy(isLoading = false)
            24 -> (state as NewContactState).copy(isLoading = false)
            25 -> (state as NewContactState).copy(isLoading = false)
            26 -> (state as NewContactState).copy(isLoading = false)
            27 -> (state as NewContactState).copy(isContactsDuplicate = true)
            28 -> (state as NewContactState).copy(isUpdateContactDuplicate = true)
            else -> (state as NewContactState).copy(isUpdateContactDuplicate = false)
        }

}
