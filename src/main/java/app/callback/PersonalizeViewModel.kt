/*
 * Holds the personalize screen state and keeps it in step with the user repository. It loads saved
 * settings once at creation. It saves every change made through reduce and restores the previous
 * state if the save fails.
 */
package app.callback

import app.base.BaseViewModel
import app.base.UiState
import entity.ResultState
import repository.UserRepository

/**
 * Personalize ViewModel for managing user preferences state
 */
class PersonalizeViewModel(
    val userRepository: UserRepository
) : BaseViewModel<PersonalizeState>() {
    init {
        // Only a successful load touches state, copying the four stored settings and leaving the
        // sheet and loading flags as they were.
        launchSafely {
            // Load current personalize settings
            userRepository.getPersonalizeSettings()
                .onSuccess { settings ->
                    updateState {
                        (it as PersonalizeState).copy(
                            language = settings.language,
                            theme = settings.theme,
                            fontSize = settings.fontSize,
                            messageTextSize = settings.messageTextSize,
                        )
                    }
                }
        }
    }

    override fun getInitialState(): PersonalizeState {
        return PersonalizeState(false, null, null, null, null, false, false, false, false)
    }

    suspend fun reduce(transform: (Any?) -> Any?) {
        val oldState = uiState.value as PersonalizeState
        // The transform must return a PersonalizeState, or the cast throws before anything is
        // saved.
        val newState = transform.invoke(oldState) as PersonalizeState

        // State is published before saving, so the screen shows the change at once.
        updateState(CallDetailEvent(newState, 0))

        when (val state = userRepository.updatePersonalizeSettings(
            language = newState.language,
            theme = newState.theme,
            fontSize = newState.fontSize,
            messageTextSize = newState.messageTextSize,
        )) {
            is ResultState.Success -> {
                emitMessageEvent(NoOpMarker.THIRD)
            }

            is ResultState.Error -> {
                // Restores the state captured before the transform, undoing the early update.
                updateState(CallDetailEvent(oldState, 1))
                emitMessageEvent(NoOpMarker.SECOND)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
