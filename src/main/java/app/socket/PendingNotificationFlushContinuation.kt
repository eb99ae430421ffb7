/*
 * Flushes a chat's queued notification after a short delay. It takes the pending state out of
 * chatStates. Depending on the pending flags, it then removes,
 * upgrades or shows the chat notification.
 */
package app.socket

import kotlinx.coroutines.delay

internal suspend fun MessageEventHandler.flushPendingNotification(chatId: String) {
    // Looks the sender up, waits 700 ms and looks it up again before flushing
    getSenderName(chatId)
    delay(700L)
    getSenderName(chatId)

    // If no pending state exists, for example because another flush already took it, the function
    // returns.
    val pending = chatStates.remove(chatId) ?: return

    when {
        // suppress is checked first, so it wins over upgrade when both are set.
        pending.suppress -> {
            notificationHandler.removeChatNotificationMessages(
                pending.chatId,
                listOf(pending.messageId),
            )
        }

        pending.upgrade -> {
            notificationHandler.upgradeIncomingChatNotification(
                pending.chatId,
                pending.messageId,
                pending.senderName,
                pending.messageContent,
                pending.receiverId,
                pending.messageType,
                pending.showPreview,
                null,
            )
        }

        else -> {
            // This default path runs when neither flag is set, and it is the only path that passes
            // the sound and vibration flags.
            notificationHandler.showChatNotification(
                pending.chatId,
                pending.senderName,
                pending.messageContent,
                pending.receiverId,
                pending.messageType,
                pending.showPreview,
                pending.soundEnabled,
                pending.vibrationEnabled,
                pending.messageId,
                null,
            )
        }
    }
}
