/*
 * Loads the saved personalize settings from the user repository into the view model state. The
 * loading flag is raised first, then cleared on success or error. A success copies the four
 * settings into the state, and an error also sends an effect.
 */
package view.personalize

import entity.ResultState
import entity.response.ProfileEntity

suspend fun loadPersonalizeSettings(viewModel: PersonalizeViewModel) {
    // This state update is applied before the fetch. Success with null data only clears the
    // loading flag again.
    viewModel.updateState { copy(isLoading = true) }
    // The function suspends here until the repository returns a result.
    val resultState = viewModel.userRepository.getPersonalizeSettings()
    when (resultState) {
        is ResultState.Success<*> -> {
            // The cast allows null, but non-null data of any other type throws ClassCastException.
            val data = resultState.data as ProfileEntity.PersonalizeSettings?
            if (data != null) {
                viewModel.updateState {
                    copy(
                        isLoading = false,
                        language = data.language,
                        theme = data.theme,
                        fontSize = data.fontSize,
                        messageTextSize = data.messageTextSize
                    )
                }
            } else {
                viewModel.updateState { copy(isLoading = false) }
            }
        }
        is ResultState.Error<*> -> {
            viewModel.updateState { copy(isLoading = false) }
            // The loading flag is cleared before the effect is sent.
            viewModel.sendEffect(ActionSet.first)
        }
        else -> Unit
    }
}
