/*
 * What the secret-code screen sends its view model: a typed code, continue, or turning the code off;
 * the other steps are handled by ChatLockSubmitCoroutine.
 */
package view.lockedChats

sealed interface CreateChatLockSecretCodeEvent {
    data class OnChangeCode(val code: String) : CreateChatLockSecretCodeEvent

    data object OnClickContinue : CreateChatLockSecretCodeEvent

    data object TurnOffSecretCode : CreateChatLockSecretCodeEvent

    data object ToggleShowTurnOffDialog : CreateChatLockSecretCodeEvent

    data object BackStep : CreateChatLockSecretCodeEvent

    data object ContinueStep : CreateChatLockSecretCodeEvent

    data object Back : CreateChatLockSecretCodeEvent
}
