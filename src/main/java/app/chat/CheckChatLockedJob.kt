/*
 * Reads the current chat, then either holds the screen in loading when it is locked past the
 * unlock window, or records the lock flag and starts the observers.
 */
package app.chat

import clock.ClockUtil

internal class CheckChatLockedJob(private val owner: ChatPageViewModel) {

    suspend fun execute() {
        val chat = owner.chatRepository.getChatById(owner.chatId)
        // A chat that cannot be found counts as unlocked.
        val locked = chat?.isLocked == true
        // A locked chat stays locked once the unlock window has passed.
        if (locked && System.currentTimeMillis() >= ClockUtil.unlockedUntil) {
            owner.isLoading = true
            owner.updateState { it.copy(isLoading = true) }
            return
        }
        owner.updateState { it.copy(isChatLocked = locked) }
        owner.launchObservers()
    }
}
