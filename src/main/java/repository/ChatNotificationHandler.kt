/*
 * Declares notification operations keyed by chatId: posting a chat notification, then editing,
 * trimming, upgrading, dismissing or cancelling it by chat id and message ids. None of the members
 * suspend, so they can be called outside a coroutine.
 */
package repository

/**
 * Interface for showing/managing chat notifications.
 */
interface ChatNotificationHandler {
    fun showChatNotification(
        chatId: String,
        title: String,
        body: String,
        senderName: String,
        imageUrl: String,
        isMuted: Boolean,
        isGroup: Boolean,
        isSilent: Boolean,
        largeIconPath: String? = null,
        messageId: String? = null
    )

    /**
     * isEdit is passed separately from the new title and body, so the same call serves more than
     * one kind of message update.
     */
    fun updateChatNotificationMessageIfPresent(
        chatId: String,
        messageId: String,
        title: String,
        body: String,
        isEdit: Boolean
    )

    fun removeChatNotificationMessages(chatId: String, messageIds: Collection<String>)

    fun cancelChatNotification(chatId: String)

    fun updateChatNotificationSenderName(chatId: String, senderName: String)

    fun upgradeIncomingChatNotification(
        chatId: String,
        title: String,
        body: String,
        imageUrl: String,
        messageId: String,
        largeIconPath: String,
        isGroup: Boolean,
        senderName: String? = null
    )

    fun dismissMessagesReadUpTo(chatId: String, messageId: String)
}
