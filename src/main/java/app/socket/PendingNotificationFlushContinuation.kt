/*
 * Flushes a chat's queued notification after a short delay. It takes the pending state out of
 * chatStates and drops the chat's job entry. Depending on the pending flags, it then removes,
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
    // returns and the job entry is left in place.
    val pending = chatStates.remove(chatId) ?: return
    chatJobs.remove(chatId)

    when {
        // shouldRemove is checked first, so it wins over needsUpgrade when both are set.
        pending.shouldRemove -> {
            notificationHandler.removeChatNotificationMessages(
                pending.chatName,
                listOf(chatId),
            )
        }

        pending.needsUpgrade -> {
            notificationHandler.upgradeIncomingChatNotification(
                pending.chatName,
                pending.senderName,
                pending.message,
                pending.receivedAt,
                pending.androidMessage,
                pending.iphoneMessage,
                pending.isGroup,
            )
        }

        else -> {
            // This default path runs when neither flag is set, and it is the only path that passes
            // the muted and mention flags.
            notificationHandler.showChatNotification(
                pending.chatName,
                pending.message,
                pending.receivedAt,
                pending.androidMessage,
                pending.iphoneMessage,
                pending.isGroup,
                pending.isMuted,
                pending.isMention,
                pending.senderName,
            )
        }
    }
}
