/*
 * Loads the profile into settings state, reusing the use case's cached profile when present and
 * not loading, otherwise fetching it, and clears isLoading on either outcome.
 */
package view

import entity.ResultState

suspend fun ProfileLoader(viewModel: SettingsViewModel) {
        viewModel.updateState { copy(isLoading = true) }

        val useCase = viewModel.profileUseCase
        val profile = useCase.profile
        // Cached data is wrapped as Success with code 200 so both sources share the when below.
        val result = if (profile != null && !useCase.isLoading) {
            ResultState.Success(profile, 200)
        } else {
            useCase.fetchProfile()
        }
        when (result) {
            is ResultState.Success -> {
                viewModel.updateState { copy(isLoading = false, profile = result.data) }
            }

            is ResultState.Error -> {
                viewModel.updateState { copy(isLoading = false) }
            }
        }
    }
