package view.personalize

import entity.ResultState
import entity.response.ProfileEntity
import reducers.BackgroundRemover
import reducers.ConfirmLogoutUseCase

suspend fun loadPersonalizeSettings(viewModel: PersonalizeViewModel) {
    // This state update is applied before the fetch. Success with null data leaves only this
    // update in place.
    viewModel.updateState(BackgroundRemover(8))
    val resultState = viewModel.userRepository.getPersonalizeSettings()
    when (resultState) {
        is ResultState.Success -> {
            val data = resultState.data as ProfileEntity.PersonalizeSettings?
            if (data != null) {
                viewModel.updateState(ConfirmLogoutUseCase(data, 2))
            }
        }
        is ResultState.Error -> {
            // The state update comes before the one-off failure effect.
            viewModel.updateState(BackgroundRemover(9))
            viewModel.sendEffect(LoadSettingsFailed)
        }
    }
}
