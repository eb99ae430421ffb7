/*
 * Loads the profile while isLoadingProfile is set, reusing a cached profile unless it is stale. A
 * fetch happens only otherwise. Success is forwarded as ProfileLoadedEvent, and an error clears
 * the loading flag.
 */
package view

import account.AccountRepositoryImpl
import entity.ResultState

internal class LoadProfileCoroutine(
    private val viewModel: HomeViewModel,
) {
    suspend fun run() {
        viewModel.updateState(ProfileUpdateLambda(27))
        // profileUseCase must be an AccountRepositoryImpl, or this cast throws ClassCastException.
        val repository = viewModel.profileUseCase as AccountRepositoryImpl
        val cachedProfile = repository.cachedProfile
        val result =
            if (cachedProfile != null && !repository.isProfileStale) {
                // A cached hit is wrapped as a Success with 200, so it takes the same path as a
                // fetched result.
                ResultState.Success(cachedProfile, 200)
            } else {
                repository.fetchProfile()
            }
        when (result) {
            is ResultState.Success -> viewModel.updateState(
                ProfileLoadedEvent(result, 0),
            )
            is ResultState.Error -> {
                viewModel.updateState(ProfileUpdateLambda(28))
            }
        }
    }
}
