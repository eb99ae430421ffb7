/*
 * Hands the view model and kind 19 to ProfileLoadRequest and applies the result through
 * updateState.
 */
package userprofile

import profile.ProfileLoadRequest

/**
 * Coroutine body that applies a profile load request to the state.
 */
internal class RefreshCoroutine(val viewModel: UserProfileViewModel) {
    /**
     * Updates the state with ProfileLoadRequest of kind 19.
     */
    suspend fun run() {
        viewModel.updateState(ProfileLoadRequest(viewModel, 19))
    }
}
