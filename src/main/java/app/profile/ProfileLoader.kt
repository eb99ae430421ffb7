/*
 * Loads the current user's profile into the view model's state, either from the auth store's cache
 * or by fetching, and reports failures through emitError.
 */
package app.profile

import app.account.AuthStore
import entity.ResultState
import entity.response.ProfileEntity

internal suspend fun ProfileLoader(viewModel: ProfilePictureViewModel) {
    // Captured before any update, so a null here lets each branch keep whatever userId the state
    // holds then.
    val userId = viewModel.currentState.userId
    viewModel.updateState { copy(isLoading = true) }
    // profileUseCase must be an AuthStore; any other type throws here with isLoading still true.
    val store = viewModel.profileUseCase as AuthStore
    // A cached profile is used only while no reload is pending.
    var cached = store.profile
    // Cached data is wrapped as a Success with code 200, so both sources share the handling below.
    var result = if (cached != null && !store.isLoading) {
        ResultState.Success(cached, 200)
    } else {
        store.fetchProfile()
    }
    if (result is ResultState.Success) {
        // A null userId keeps the current one.
        val profile = result.data
        // Editable fields and their initial copies get the same values, so no edit counts as
        // pending after a load.
        viewModel.updateState {
            copy(
                isLoading = false,
                profilePicture = profile.profilePictureId,
                userId = userId ?: this.userId,
                displayName = profile.displayName,
                username = profile.username,
                bio = profile.bio,
                initialDisplayName = profile.displayName,
                initialUsername = profile.username,
                initialBio = profile.bio,
                email = profile.email,
            )
        }
    } else if (result is ResultState.Error) {
        viewModel.updateState { copy(isLoading = false, userId = userId ?: this.userId) }
        viewModel.emitError(result.error)
    } else {
        // Any other ResultState subtype ends the load by throwing.
        throw NoWhenBranchMatchedException()
    }
}
