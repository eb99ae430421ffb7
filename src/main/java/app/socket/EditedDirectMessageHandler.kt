/*
 * Applies an edit to a stored direct message. It checks the sender's identity, then either parks
 * the edit for a message not yet inserted or decrypts it. It then writes the new content,
 * refreshes the chat preview and updates any notification already shown. All store work runs under
 * the chat's lock, and ciphertext is decrypted only once the target message exists and isn't
 * deleted.
 */
package app.socket

import app.chat.status.MessageStatus
import app.chat.sync.PreferenceStore
import app.chat.sync.UpdateMessageContentQuery
import app.config.LogRegistry
import app.files.HashtagUtils
import dataSource.socket.models.EditedDirectMessageData
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

// Edit handler for 1:1 chats; the same decrypt path runs for a peer edit and our own echo.
//
// When the target message isn't stored yet, the edit is parked in chatCursors2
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
        (sessionProvider as PreferenceStore).getSecondaryToken()?.takeIf { it.isNotBlank() } ?: run {
            log.error("MessageEventHandler: $source — myUserId unknown")
            return
        }
    }

    val data2: PendingDirectEdit = PendingDirectEdit(
        source,
        ciphertext = data.ciphertext,
        senderUserId = sessionUserId,
        msgTimestamp = data.timestamp,
        senderDeviceId = senderDeviceId
    )


    val mutex = getChatLock(data.chatId)
    mutex.withLock {
        val existing = cursorStore.getMessage(data.messageId)
        if (existing == null) {
            chatCursors2.put(data.messageId, data2)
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
        val hashtags = editData.hashtags
        // The hashtags are appended to the content here, and this one string feeds both the chat
        // preview and the notification text.
        val previewText = HashtagUtils.appendHashtags(editData.content, hashtags)
        val chatId = data.chatId
        // The content update runs on the store's IO dispatcher, and the edit's updatedAt is passed
        // as createdAt.
        withContext(cursorStore.ioDispatcher) {
            UpdateMessageContentQuery(
                messageRepository = cursorStore,
                content = editData.content,
                hashtags = hashtags,
                createdAt = editData.updatedAt,
                id = data.messageId,
            ).run(
                cursorStore
            )
        }
        applyMessageUpdate(
            chatId,
            data.messageId,
            previewText,
            editData.updatedAt
        )
        val chatEntity = chatRepository2.getChat(chatId)
        val showInPushPayload =
            chatEntity?.isLocked != true && (sessionProvider as PreferenceStore).isPreviewEnabled()
        // Locked chats never expose the message text in notifications
        val msgContent = if (chatEntity?.isLocked == true) "" else previewText
        // If a pending notification for this message takes the new text, the shown notification is
        // left alone; otherwise it is updated only if present.
        if (!coalescePendingNotif(data.messageId, msgContent, existing.type!!.name, showInPushPayload)) {
            notificationHandler.updateChatNotificationMessageIfPresent(
                chatId, data.messageId, msgContent, existing.type.name, showInPushPayload
            )
        }
        log.info("MessageEventHandler: $source — message ${data.messageId} updated (chat=${data.chatId})")
    }
}
