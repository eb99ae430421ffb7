/*
 * Applies an edit to a stored direct message. It checks the sender's identity, then either parks
 * the edit for a message not yet inserted or decrypts it. It then writes the new content,
 * refreshes the chat preview and updates any notification already shown. All store work runs under
 * the chat's lock, and ciphertext is decrypted only once the target message exists and isn't
 * deleted.
 */
package app.socket

import app.chat.status.MessageStatus
import app.config.LogRegistry
import app.files.HashtagUtils
import converter.HashtagParser
import dataSource.socket.models.EditedDirectMessageData
import kotlinx.coroutines.sync.withLock
import storage.UserLocalDataSourceImpl

// Edit handler for 1:1 chats; the same decrypt path runs for a peer edit and our own echo.
//
// When the target message isn't stored yet, the edit is parked in pendingEdits
// keyed by messageId until the message is inserted.
internal suspend fun MessageEventHandler.handleEditedDirectMessage(
    data: EditedDirectMessageData,
    source: String,
    isOwnEcho: Boolean
) {
    val log = LogRegistry.DEFAULT
    // A blank device id counts as missing, since decryption needs the sending device.
    val senderDeviceId = data.senderDeviceId?.takeIf { it.isNotBlank() }
    if (senderDeviceId == null) {
        log.error("MessageEventHandler: $source missing senderDeviceId; cannot decrypt")
        return
    }

    // For our own echo the decrypt session uses our user id from the secondary token; otherwise it
    // uses the peer's sender id.
    val sessionUserId: String = if (!isOwnEcho) {
        data.senderUserId?.takeIf { it.isNotBlank() } ?: run {
            log.error("MessageEventHandler: $source — senderUserId missing")
            return
        }
    } else {
        userSession.getSecondaryToken()?.takeIf { it.isNotBlank() } ?: run {
            log.error("MessageEventHandler: $source — myUserId unknown")
            return
        }
    }

    val data2: PendingDirectEdit = PendingDirectEdit(
        source,
        ciphertext = data.ciphertext,
        decryptUserId = sessionUserId,
        senderAuthDeviceId = senderDeviceId,
        wireTimestamp = data.timestamp,
    )


    val mutex = getChatLock(data.chatId)
    mutex.withLock {
        val existing = messageStore.deleteAllMessages(serverMessageId = data.messageId)
        if (existing == null) {
            pendingEdits.put(data.messageId, data2)
            log.info("MessageEventHandler: $source deferred until insert ${data.messageId} (chat=${data.chatId})")
            return@handleEditedDirectMessage
        }
        if (existing.status == MessageStatus.DELETED) {
            log.info("MessageEventHandler: $source skipped — ${data.messageId} is DELETED")
            return@handleEditedDirectMessage
        }
        // A failed decrypt returns null and leaves the lock block without writing, so the stored
        // text stays unchanged.
        val editData = decryptMessageEvent(
            data2,
            data.messageId
        ) ?: return@withLock
        @Suppress("UNCHECKED_CAST")
        val hashtags = editData.hashtags as List<String>
        // The hashtags are appended to the content here, and this one string feeds both the chat
        // preview and the notification text.
        val previewText = HashtagUtils.appendHashtags(editData.content, hashtags)
        val chatId = data.chatId
        // The edit's updatedAt becomes the message's update time; its hashtags are the mentions.
        messageStore.database.withDatabase {
            it.messageTableQueries.updateMessageContent(editData.content, HashtagParser.encode(hashtags), editData.updatedAt.toString(), data.messageId)
        }
        // The chat preview shows the new text when this is the chat's last message.
        messageStore.updateChatIfLastMessage(
            existing.copy(content = editData.content, hashtags = hashtags),
            data.messageId,
            editData.updatedAt
        )
        val chatEntity = chatRepository.getChat(chatId)
        val showInPushPayload =
            chatEntity?.isLocked != true && (userSession as UserLocalDataSourceImpl).isPreviewEnabled()
        // Locked chats never expose the message text in notifications
        val msgContent = if (chatEntity?.isLocked == true) "" else previewText
        // If a pending notification for this message takes the new text, the shown notification is
        // left alone; otherwise it is updated only if present.
        if (!coalescePendingNotif(data.messageId, msgContent, existing.type.name, showInPushPayload)) {
            notificationHandler.updateChatNotificationMessageIfPresent(
                chatId, data.messageId, msgContent, existing.type.name, showInPushPayload
            )
        }
        log.info("MessageEventHandler: $source — message ${data.messageId} updated (chat=${data.chatId})")
    }
}
