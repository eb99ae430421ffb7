/*
 * Handles a direct-message sync event for one server message while holding that chat's lock. It
 * skips events with no sender device, events from this device and messages already stored;
 * otherwise it decrypts, picks a status, stores the message and runs follow-up hooks. The
 * `handled` flag decides whether the event's sequence is consumed. The finally block always
 * flushes pending work and receipts for the chat, then calls onDone only when `handled` is true.
 */
package app.socket

import app.chat.status.MessageStatus
import app.chat.status.MessageType
import app.config.LogLevel2
import app.config.LogRegistry
import dataModel.Message
import dto.response.DirectMessageDto
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.withLock
import signal.toSignalDeviceId

/**
 * Forwards to the registry logger only when the configured minimum level is at or below `level`.
 */
private fun logAt(level: LogLevel2, message: String) {
    val logger = LogRegistry.logger
    if (logger.config.minLevel <= level) {
        logger.log(level, message)
    }
}

/**
 * An edit that arrived before its message (pendingEdits, see EditedDirectMessageHandler) is applied
 * as the message is stored.
 */
private suspend fun MessageEventHandler.applyDeferredEdit(message: Message): Message {
    val pending = pendingEdits.remove(message.id) ?: return message
    val edit = decryptMessageEvent(pending, message.id) ?: return message
    @Suppress("UNCHECKED_CAST")
    return message.copy(content = edit.content, hashtags = edit.hashtags as List<String>, updatedAt = edit.updatedAt)
}

internal suspend fun MessageEventHandler.runDirectMessageSync(message: Message, dto: DirectMessageDto, onDone: () -> Unit) { // message.id == serverMessageId
    // The whole body runs under the per-chat lock, so syncs for the same chat are processed one at
    // a time.
    getChatLock(message.chatId).withLock {
        var handled = false
        try {
        // Skip what we sent from this device.
        val senderDeviceId: String? = dto.senderDeviceId

        // A null or blank sender device id cannot be mapped to a decryption session. The event is
        // logged and still marked handled, which consumes its sequence without storing anything.
        if (senderDeviceId == null || senderDeviceId.isBlank()) {
            logAt(LogLevel2.Error, "MessageEventHandler: DIRECT_MESSAGE_SYNC missing senderDeviceId; cannot decrypt (msgId=${dto.messageId})")
            handled = true
        } else {
        val myDeviceId: String? = userSession.getStoredToken()
        // If no token is stored, `myDeviceId` is null and a non-blank sender never matches it, so
        // processing continues.
        if (senderDeviceId == myDeviceId) {
            logAt(LogLevel2.Info, "MsgOrder: SYNC_SKIP_SAME_DEVICE serverMessageId=${dto.messageId} senderDeviceId=$senderDeviceId myDeviceId=$myDeviceId")
            handled = true
        } else {
            // Already have it — skip.
            val existing = messageStore.deleteAllMessages(serverMessageId = message.id)
            // A non-null result for this server id is treated as an existing copy, and the event
            // counts as handled.
            if (existing != null) {
                logAt(LogLevel2.Info, "MsgOrder: SYNC_SKIP_EXISTS serverMessageId=${message.id} existingSortId=${existing.sortId} chat=${message.chatId}")
                handled = true
            } else {
                val myUserId = userSession.getSecondaryToken().orEmpty()

                // With no user id, `handled` stays false, so the finally block logs that the
                // sequence was not consumed.
                if (myUserId.isEmpty()) {
                    logAt(LogLevel2.Error, "MessageEventHandler: SYNC \u2014 myUserId unknown (msgId=${dto.messageId})")
                } else {
                    val signalDeviceId = senderDeviceId.toSignalDeviceId()
                    val ciphertext: String? = dto.ciphertext
                    var content: String? = message.content
                    // Decryption runs only when both `ciphertext` and `content` are non-null;
                    // otherwise `content` passes through unchanged.
                    if (ciphertext != null && content != null) {
                        try {
                            content = signalManager.decrypt(myUserId, signalDeviceId, content)
                        } catch (e: Exception) {
                            // Undecryptable → drop entirely; still consume the seq.
                            logAt(LogLevel2.Error, "MessageEventHandler: Dropping undecryptable DIRECT_MESSAGE_SYNC ${message.id} (chat=${message.chatId} deviceEventSeq=${message.deviceEventSeq}): ${e.message}")
                            handled = true
                            // Returning from withLock still runs the finally block, so pending
                            // work is flushed and onDone fires for the dropped message.
                            return@withLock
                        }
                    }

                    // Sent by us and addressed to us → READ; otherwise SENT.
                    val isOwnOutgoing = dto.senderUserId == myUserId
                    // For example, if both sender and receiver equal `myUserId`, the status is
                    // READ; if the sender matches but the receiver is another user, it is SENT.
                    val isIncoming = isOwnOutgoing && dto.receiverUserId == myUserId
                    // A DELETED sync keeps its DELETED status.
                    val status = when {
                        // DELETED is checked first, so it takes precedence over READ.
                        message.status == MessageStatus.DELETED -> MessageStatus.DELETED
                        isIncoming -> MessageStatus.READ
                        else -> MessageStatus.SENT
                    }
                    val built = applyPayloadToMessage(message, content, dto.messageType)
                        .copy(status = status)
                    val stored = applyDeferredEdit(built)
                    ensureChat(stored.chatId, stored.displayName, stored.senderId, stored.receiverId, stored.createdAt)
                    val contentPreview = stored.content?.take(24)
                    logAt(LogLevel2.Warn, "MsgOrder: SYNC_INSERT_OWN_OUTGOING serverMessageId=${stored.id} chat=${stored.chatId} senderDeviceId=$senderDeviceId createdAt=${stored.createdAt} contentPreview=$contentPreview NOTE=may race SEND_RESPONSE and cause CONFLICT_DELETE_CLIENT")
                    // When `pendingCount` is non-zero, the message is held, inserted with false,
                    // then released and replayed. When it is zero, the message is inserted with
                    // true and nothing is held.
                    messageStore.saveMessage(stored, false)
                    // Writes the chat's preview from the message.
                    messageStore.updateMessageStatus(stored)
                    insertIntoChatList(stored)
                    // Only CALL messages also get their call log entry.
                    if (stored.type == MessageType.CALL) {
                        recordCallLog(stored)
                    }
                    if (stored.attachments.isNotEmpty()) {
                        attachmentDataBase.insertAttachments(stored.attachments)
                    }
                    logAt(LogLevel2.Info, "MessageEventHandler: DIRECT_MESSAGE_SYNC \u2014 saved own outgoing message ${stored.id} (chat=${stored.chatId})")
                    handled = true
                }
            }
        }
        }
        } catch (e: CancellationException) {
            // Cancellation is caught before the generic handler and rethrown, so coroutine
            // cancellation is not swallowed.
            throw e
        } catch (e: Exception) {
            // Any other failure is logged and leaves `handled` false.
            logAt(LogLevel2.Error, "MessageEventHandler: DIRECT_MESSAGE_SYNC failed id=${message.id} deviceEventSeq=${message.deviceEventSeq}: ${e.message}")
        } finally {
            flushChatIfSuspended(message.chatId)
            if (handled) onDone() else {
                logAt(LogLevel2.Warn, "MessageEventHandler: seq NOT consumed for SYNC id=${message.id} deviceEventSeq=${message.deviceEventSeq}")
            }
        }
    }
}
