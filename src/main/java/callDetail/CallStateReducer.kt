/*
 * Turns an integer action code into a state update: each call casts the incoming state to the type
 * that code expects and returns a copy with a few fields changed. The coroutines in this package
 * pass instances to viewModel.updateState.
 */
package callDetail

import dataModel.CallType
import userprofile.UserProfileState

/**
 * Works as a function from old state to new state. The code chosen at construction decides which
 * fields change, and every branch uses copy rather than mutating its input.
 */
class CallStateReducer(private val action: Int): (Any) -> Any? {    override operator fun invoke(state: Any): Any? {
        // Codes 0 to 17 need a CallDetailState, and 18 and above need a UserProfileState; the
        // wrong type makes the cast throw ClassCastException. Any unlisted code, negatives
        // included, falls to else and sets isLoading.
        return when(action){
            0->(state as CallDetailState).copy(showCallMenu = true)
            // Codes 1 and 5 pair a back-navigation request with the call type to load, AUDIO or
            // VIDEO, and code 4 clears both together.
            1->(state as CallDetailState).copy(shouldNavigateBack = true, shouldLoadMessages = CallType.AUDIO)
            2->(state as CallDetailState).copy(showCallMenu = false)
            3->(state as CallDetailState).copy(showMessageMenu = false)
            4->(state as CallDetailState).copy(shouldNavigateBack = false, shouldLoadMessages = null)
            5->(state as CallDetailState).copy(shouldNavigateBack = true, shouldLoadMessages = CallType.VIDEO)
            6->(state as CallDetailState).copy(showVideoPermissionDialog = true)
            7->(state as CallDetailState).copy(shouldNavigateToEditContact = true)
            8->(state as CallDetailState).copy(showMenu = true)
            // Besides hiding the menu, code 9 drops the scroll target and empties allMessages.
            9->(state as CallDetailState).copy(showMenu = false, scrollToIndex = null, allMessages = emptyList())
            10->(state as CallDetailState).copy(showMessageMenu = false)
            11->(state as CallDetailState).copy(selectionModeActive = true)
            12->(state as CallDetailState).copy(showCallMenu = false)
            13->(state as CallDetailState).copy(selectionModeActive = true)
            14-> {
                val previousState = state as CallDetailState
                return previousState.copy(selectionModeActive = false)
            }
            15->(state as CallDetailState).copy(shouldNavigateToEditContact = false)
            16->(state as CallDetailState).copy(showVideoPermissionDialog = false)
            17->(state as CallDetailState).copy(showVideoPermissionDialog = false)
            18->(state as UserProfileState).copy(showMediaAccessDialog = false)
            19->(state as UserProfileState).copy(showMediaAccessDialog = false)
            20->(state as UserProfileState).copy(isUpdatingBio = false, isTopicAdding = true)
            21->(state as UserProfileState).copy(showTopicPicker = true)
            22->(state as UserProfileState).copy(isEditing = false, tempBio = null)
            23->(state as UserProfileState).copy(isUpdatingTopic = false)
            24->(state as UserProfileState).copy(showTopicPicker = false)
            25->(state as UserProfileState).copy(showMediaAccessDialog = true)
            26->(state as UserProfileState).copy(isUpdatingBio = true)
            27->(state as UserProfileState).copy(isEditing = false, tempBio = null)
            28->(state as UserProfileState).copy(isUpdatingTopic = true)
            else -> (state as UserProfileState).copy(isLoading = true)
        }

    }
}
