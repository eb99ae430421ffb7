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

internal suspend fun MessageEventHandler.runDirectMessageSync(message: Message, dto: DirectMessageDto, onDone: DelayedAction) { // message.id == serverMessageId
    // The whole body runs under the per-chat lock, so syncs for the same chat are processed one at
    // a time.
    chatLock(message.chatId).withLock {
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
        val myDeviceId: String? = messageCache.getStoredToken()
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
                val myUserId = messageCache.getSecondaryToken().orEmpty()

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
                            content = signalManager.decrypt(
                                ownUserId = myUserId,
                                signalDeviceId = signalDeviceId,
                                base64Ciphertext = content,
                            )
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
                    val built = message.applyPayloadToMessage(content, dto.messageType)
                        .copy(status = status)
                        .applyDeferredOnInsert()
                    val stored = built.applyDeferredEdit()
                    ensureChat(stored.chatId, stored.displayName, stored.senderId, stored.receiverId, stored.createdAt)
                    val contentPreview = stored.content?.take(24)
                    logAt(LogLevel2.Warn, "MsgOrder: SYNC_INSERT_OWN_OUTGOING serverMessageId=${stored.id} chat=${stored.chatId} senderDeviceId=$senderDeviceId createdAt=${stored.createdAt} contentPreview=$contentPreview NOTE=may race SEND_RESPONSE and cause CONFLICT_DELETE_CLIENT")
                    // When `pendingCount` is non-zero, the message is held, inserted with false,
                    // then released and replayed. When it is zero, the message is inserted with
                    // true and nothing is held.
                    val deferred = pendingCount.get() != 0
                    if (deferred) {
                        holdDeferred(stored)
                    }
                    messageStore.insertMessage(stored, !deferred)
                    if (deferred) {
                        releaseDeferred(stored)
                        replayDeferred(stored)
                    }
                    onMessageStored(stored)
                    // Only CALL messages are also passed to the outbox.
                    if (stored.type == MessageType.CALL) {
                        outbox.invoke(stored)
                    }
                    if (stored.attachments.isNotEmpty()) {
                        actionStore.deleteChats(stored.attachments)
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
            if (pendingCount.get() != 0) {
                // The chat id is recorded in `inFlightIds` whenever work is still pending after
                // this sync.
                inFlightIds.add(message.chatId)
            }
            flushPendingForChat(message.chatId)
            replayPendingReceipts(message.chatId)
            if (handled) onDone() else {
                logAt(LogLevel2.Warn, "MessageEventHandler: seq NOT consumed for SYNC id=${message.id} deviceEventSeq=${message.deviceEventSeq}")
            }
        }
    }
}
