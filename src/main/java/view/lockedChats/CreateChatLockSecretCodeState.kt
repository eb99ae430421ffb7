/*
 * UI state for creating, then confirming, a chat-lock secret code.
 */
package view.lockedChats

import app.base.UiState

data class CreateChatLockSecretCodeState(
    val isChanging: Boolean = false,
    val step: ChatLockStep = ChatLockStep.Create,
    val code: String = "",
    val confirmCode: String = "",
    val showTurnOffDialog: Boolean = false,
    val isSubmitting: Boolean = false,
    val errorMessage: String? = null
) : UiState {
    /**
     * Needs at least 4 characters after trimming the ends, so " 12 " fails; Confirm also needs
     * confirmCode to match code exactly, untrimmed.
     */
    val isCodeValid: Boolean
        get() = when (step) {
            ChatLockStep.Create -> code.trim().length >= 4
            ChatLockStep.Confirm -> confirmCode.trim().length >= 4 && confirmCode == code
        }
}
