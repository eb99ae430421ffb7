/*
 * Keeps a PersonalizeState and changes it in two ways: updateAndSave and sendEvent. Construction
 * launches loadPersonalizeSettings from a state in which every field is null or false.
 * updateAndSave shows a change at once, then saves the four setting strings through
 * userRepository.
 */
package view.personalize

import app.base.BaseViewModel
import entity.ResultState
import repository.UserRepository

class PersonalizeViewModel(
    val userRepository: UserRepository
) : BaseViewModel<PersonalizeState>() {

    init {
        launchInViewModelScope {
            loadPersonalizeSettings(this@PersonalizeViewModel)
        }
    }

    override fun getInitialState(): PersonalizeState {
        return PersonalizeState(
            isLoading = false,
            language = null,
            theme = null,
            fontSize = null,
            messageTextSize = null,
            showFontSizeBottomSheet = false,
            showMessageTextSizeBottomSheet = false,
            showLanguageBottomSheet = false,
            showThemeBottomSheet = false
        )
    }

    /**
     * The lambda builds the new state from the current one, for example copy(theme = x), and all
     * four settings from that result are sent, not just the changed field.
     */
    suspend fun updateAndSave(update: PersonalizeState.() -> PersonalizeState) {
        // On Error this snapshot replaces whatever state is current at that point, including
        // changes made while the save was running.
        val oldState = uiState.value
        val newState = oldState.update()

        // 先更新本地状态（乐观更新）
        updateState { newState }

        // 调用 API 保存设置
        when (val result = userRepository.updatePersonalizeSettings(
            language = newState.language,
            theme = newState.theme,
            fontSize = newState.fontSize,
            messageTextSize = newState.messageTextSize
        )) {
            is ResultState.Success<*> -> {
                // Only Success and Error send an effect, and any other result keeps the new state
                // and sends nothing.
                sendEffect(ActionSet.third)
            }
            is ResultState.Error<*> -> {
                // 失败时回滚本地状态
                updateState { oldState }
                sendEffect(ActionSet.second)
            }
            else -> Unit
        }
    }

    /** The page's taps and choices, each handled in the view-model scope. */
    fun sendEvent(event: ActionKind) {
        // The caller returns before the event is handled, because each event runs in its own
        // launched coroutine.
        launchInViewModelScope { applyProfileAction(event, this@PersonalizeViewModel) }
    }
}
