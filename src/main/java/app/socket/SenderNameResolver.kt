/*
 * Works out one sender name for a user in a chat and pushes it into the contact record, the chat
 * title, the chat's notification and every unsuppressed chat state for that chat. A failed or
 * blank profile lookup is logged and falls back to the socket name. If neither name is usable,
 * nothing is changed.
 */
package app.socket

import logging.AppLog
import app.config.LogLevel2 as LogSeverity

/**
 * Resolves the sender's display name from the profile, falling back to the display name
 * carried by the socket event, then updates contact, chat, and notification state.
 */
internal class SenderNameResolver(
    private val owner: MessageEventHandler,
    private val userId: String,
    private val chatId: String,
    private val socketDisplayName: String?
) {

    suspend fun resolve() {
        val profileResult = runCatching { owner.contactRepository.getOrFetchProfileDisplayName(userId) }
        profileResult.onFailure { error: Throwable ->
            logMessage(
                LogSeverity.Error,
                "MessageEventHandler: profile name lookup failed for $userId - ${error.message}"
            )
        }
        // A blank profile name counts as missing, so it falls through to the socket name just as a
        // failed lookup does.
        val profileName: String? = profileResult.getOrNull()?.takeIf { it.isNotBlank() }

        val resolvedSenderName: String = profileName
            ?: socketDisplayName?.takeIf { it.isNotBlank() }
            ?: return

        // The socket name reaches the contact only when the profile gave nothing and the stored
        // contact has neither name, so it never overwrites an existing name.
        if (profileName == null) {
            val contact = owner.contactRepository.getContactByUserId(userId)
            if (contact != null
                && contact.profileDisplayName.isNullOrBlank()
                && contact.displayName.isNullOrBlank()) {
                owner.contactRepository.updateContactDisplayName(userId, resolvedSenderName)
                logMessage(LogSeverity.Info, "MessageEventHandler: applied socket displayName fallback for $userId")
            }
        }

        owner.chatRepository.getChat(chatId)?.takeIf { it.title != resolvedSenderName }?.let {
            owner.chatRepository.renameChat(chatId, resolvedSenderName)
        }

        owner.notificationHandler.updateChatNotificationSenderName(chatId, resolvedSenderName)

        // Suppressed states are skipped, and a state is only written when its name differs.
        owner.chatStates.values
            .filter { it.chatId == chatId && !it.suppress }
            .forEach { cs ->
                if (cs.senderName != resolvedSenderName) {
                    cs.senderName = resolvedSenderName
                }
            }
    }
}

private fun logMessage(severity: LogSeverity, message: String) {
    val logger = AppLog.logger
    if (logger.config.minSeverity <= severity) {
        logger.log(severity, message)
    }
}
