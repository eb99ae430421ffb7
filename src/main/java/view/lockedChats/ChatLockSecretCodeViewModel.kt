/*
 * Runs a two-step secret-code screen for locked chats: the first valid entry moves the user from
 * Create to Verify, and the second valid entry is saved. The code is saved with update when
 * changing or when a code is already active, and with setup otherwise. A reset event clears the
 * code instead. Each event runs in a launched coroutine, and the isSubmitting flag in the shared
 * UI state blocks overlapping requests. Success navigates home, and failure emits the error.
 */
package view.lockedChats

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.toRoute
import app.base.BaseViewModel
import entity.ResultState
import kotlinx.coroutines.yield
import navigation.destinations.ChatGraphDestinations
import repository.UserRepository
import useCase.ManageChatLockSecretCodeUseCase

class ChatLockSecretCodeViewModel(
    savedStateHandle: SavedStateHandle,
    private val userRepository: UserRepository,
    private val manageChatLockSecretCodeUseCase: ManageChatLockSecretCodeUseCase
) : BaseViewModel<CreateChatLockSecretCodeState>() {

    /**
     * The route arguments are decoded once, on first use, and only isChanging is read from them.
     */
    private val createScreen: ChatGraphDestinations.CreateChatLockSecretCodeScreen by lazy {
        savedStateHandle.toRoute<ChatGraphDestinations.CreateChatLockSecretCodeScreen>()
    }

    /**
     * The arguments are positional, so they must follow the constructor order of
     * CreateChatLockSecretCodeState.
     */
    override fun getInitialState(): CreateChatLockSecretCodeState = CreateChatLockSecretCodeState(
        createScreen.isChanging,
        ChatLockStep.Create,
        "",
        "",
        false,
        false,
        null,
    )

    fun onEvent(
        event: CreateChatLockSecretCodeEvent,
    ) {
        launchSafely {
            when (event) {
                CreateChatLockSecretCodeEvent.OnClickContinue -> {
                    saveSecretCode()
                }

                CreateChatLockSecretCodeEvent.TurnOffSecretCode -> {
                    resetSecretCode()
                }

                else -> submitChatLockCoroutine(event, this@ChatLockSecretCodeViewModel)
            }
        }
    }

    internal suspend fun resetSecretCode() {
        // Returns early while a request is in flight; both result branches clear the flag again.
        if (uiState.value.isSubmitting) return
        updateState { copy(isSubmitting = true) }
        // Suspends briefly so other coroutines, such as UI collectors, can see isSubmitting = true
        // before the request starts.
        yield()
        when (val response = manageChatLockSecretCodeUseCase.reset()) {
            is ResultState.Success -> {
                updateState { copy(isSubmitting = false) }
                emitNavigateHome()
            }

            is ResultState.Error -> {
                updateState { copy(isSubmitting = false) }
                emitError(response.error)
            }
        }
    }

    internal suspend fun saveSecretCode() {
        val currentState = uiState.value
        if (currentState.isSubmitting) return

        // From Create, a valid code only advances to Verify and clears the input; nothing is saved
        // until the Verify step passes.
        when (currentState.step) {
            ChatLockStep.Create -> {
                if (!currentState.isCodeValid) return
                updateState {
                    copy(
                        step = ChatLockStep.Confirm,
                        confirmCode = "",
                        errorMessage = null,
                    )
                }
                return
            }

            ChatLockStep.Confirm -> {
                if (!currentState.isCodeValid) return
            }
        }

        // Uses the snapshot taken before submitting, trimmed of surrounding whitespace.
        val code = currentState.code.trim()
        updateState { copy(isSubmitting = true) }
        yield()
        // An existing code is replaced; otherwise a new one is set up.
        val response = if (
            currentState.isChanging || userRepository.isChatLockSecretCodeActive()
        ) {
            manageChatLockSecretCodeUseCase.update(code)
        } else {
            manageChatLockSecretCodeUseCase.setup(code)
        }

        // Both branches reset isSubmitting so the user can try again after an error.
        when (response) {
            is ResultState.Success -> {
                updateState { copy(isSubmitting = false, errorMessage = null) }
                emitNavigateHome()
            }

            is ResultState.Error -> {
                updateState { copy(isSubmitting = false) }
                emitError(response.error)
            }
        }
    }

}
