/*
 * Holds the chat-lock settings (hide locked chats, whether a secret code is set), read from the
 * user repository at start and again on each resume; each screen event runs in its own coroutine
 * through NavigationEffectCollector.
 */
package view.lockedChats

import app.base.BaseViewModel
import repository.UserRepository

class ChatLockSettingsViewModel(
    private val userRepository: UserRepository,
) : BaseViewModel<ChatLockSettingsState>() {

    override fun getInitialState(): ChatLockSettingsState = readSettings()

    fun sendEvent(event: ChatLockSettingsEvent) {
        launchSafely { NavigationEffectCollector(event, this@ChatLockSettingsViewModel) }
    }

    /** Reads both flags again, e.g. after the secret-code screen changed them. */
    fun reloadSilent() {
        launchSafely { updateState { readSettings() } }
    }

    /** A code counts as set when the active flag is on or a stored code remains. */
    fun isChatLockSecretSet(): Boolean =
        userRepository.isChatLockSecretCodeActive() || !userRepository.getChatLockSecretCode().isNullOrBlank()

    /** Stores the choice first, so the switch flips only once it is saved. */
    suspend fun setHideLockedChatsSuspend(hide: Boolean) {
        userRepository.setHideLockedChats(hide)
        updateState { ChatLockSettingsState(hide, hasSecretCode) }
    }

    private fun readSettings(): ChatLockSettingsState =
        ChatLockSettingsState(userRepository.isHideLockedChats(), isChatLockSecretSet())
}
