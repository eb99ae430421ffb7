/*
 * What the secret-code screen sends its view model: a typed code, continue, or turning the code off.
 */
package view.lockedChats

sealed interface CreateChatLockSecretCodeEvent {
    data class OnChangeCode(val code: String) : CreateChatLockSecretCodeEvent

    data object OnClickContinue : CreateChatLockSecretCodeEvent

    data object TurnOffSecretCode : CreateChatLockSecretCodeEvent
}
