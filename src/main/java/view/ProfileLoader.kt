package view

import entity.ResultState

suspend fun ProfileLoader(viewModel: SettingsViewModel) {
        viewModel.updateState { setLoadingProfile() }

        val useCase = viewModel.profileUseCase
        val profile = useCase.profile
        // A cached profile is reused unless a fetch is running, and is wrapped as Success with
        // code 200 so both paths share handling.
        val result = if (profile != null && !useCase.loading) {
            ResultState.Success(profile, 200)
        } else {
            useCase.fetchProfile()
        }
        when (result) {
            is ResultState.Success -> {
                viewModel.updateState { setProfile(result) }
            }

            is ResultState.Error -> {
                viewModel.updateState { setError() }
            }
        }
    }
