/*
 * After 400 ms, switches the attachment type back to TEXT and syncs, but only when the input text
 * is not blank.
 */
package app.groupchat

import app.chat.status.TypingMessageType
import kotlinx.coroutines.delay

/** Reset message mode after a short delay. */
suspend fun GroupChatViewModel.delayedModeReset() {
    delay(400)
    // Skips the reset while lastActionTime is still ahead of the current clock.
    if (System.currentTimeMillis() < lastActionTime) return

    if (!currentState.inputText.isBlank()) {
        attachmentType = TypingMessageType.TEXT
        throttleSync()
    }
}
