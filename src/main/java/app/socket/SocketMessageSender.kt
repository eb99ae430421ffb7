/*
 * Picks one of three ways to send a chat message: re-emit a payload saved from an earlier emit,
 * hand group chats to the group sender, or build a direct payload with per-device envelopes.
 * PendingMessageRegistry.pendingMessages is the shared state. It is keyed by message id, written
 * only after a direct emit succeeds, and read first on every call, so a retry skips chat lookup,
 * device lookup and envelope building. The returned SendResult lets the caller tell a deferred
 * send, which can be retried, from a failed or locally completed one.
 */
package app.socket

import app.chat.status.ChatType
import app.chat.status.MessageStatus
import app.config.LogRegistry
import dataModel.FileInfo
import dataModel.Message
import dataSource.socket.models.SendDirectMessagePayload
import dataSource.socket.models.SendMessageData
import events.SocketEventType
import java.util.Locale
import json.MessageJson

/**
 * Sends [message] over the socket.
 *
 * A payload that was already emitted for this message is re-emitted as is.
 * Group chats go through the group send path. Direct chats get an
 * encrypted [SendDirectMessagePayload] wrapped in one envelope per
 * recipient device and per other device of the signed-in user, emitted
 * as a single DIRECT_MESSAGE_SEND.
 */
suspend fun SocketMessageSender2.sendMessage(
    message: Message,
    devices: List<FileInfo>,
    encrypt: Boolean,
    receiverUserId: String,
): SendResult {
    // Only re-emit a cached payload as-is; nothing is re-encrypted.
    val cachedGroup = PendingMessageRegistry.pendingMessages[message.id]
        ?.takeIf { it.kind == CachedSendType.GROUP }?.wireJson
    // The group cache is checked before the direct one. A group payload goes through
    // toParamMap(MessageJson(...)), while a direct payload is emitted as the raw string.
    if (cachedGroup != null) {
        LogRegistry.DEFAULT.info("SocketMessageSender: re-emit cached group:send:message messageId=${message.id} (no re-encrypt)")
        // A false emitter result only defers the send. The cache entry stays, so the next call
        // re-emits the same payload again.
        return if (socketEmitter(
                SocketEventType.GROUP_SEND_MESSAGE, toParamMap(MessageJson(cachedGroup))
            )) SendResult.EMITTED else SendResult.DEFERRED
    }

    // An entry has a single kind, so at most one of the two cached branches can run.
    val cachedDirect = PendingMessageRegistry.pendingMessages[message.id]?.takeIf {
        it.kind == CachedSendType.DIRECT
    }?.wireJson
    if (cachedDirect != null) {
        LogRegistry.DEFAULT.info("SocketMessageSender: re-emit cached DIRECT_MESSAGE_SEND messageId=${message.id} (no re-encrypt)")
        return if (emitSocketEvent(
                SocketEventType.DIRECT_MESSAGE_SEND, cachedDirect
            )) SendResult.EMITTED else SendResult.DEFERRED
    }

    // A chat missing from chatDb gives a null type, which is not GROUP, so the message falls
    // through to the direct path.
    val chat = chatDb.getChat(message.chatId)
    if (chat?.type == ChatType.GROUP) {
        return sendGroupMessage(message, devices, encrypt)
    }

    val attachments = devices.map { toFileMeta(it) }
    // One file sets photo and leaves album and attachmentPaths null. Three files set photo to the
    // first and put all three in both album and attachmentPaths. No files leaves all three null.
    val albumPayload = if (attachments.size > 1) attachments else null
    val wireJson = json.encodeToString(
        SendDirectMessagePayload.serializer(),
        SendDirectMessagePayload(
            content = message.content,
            hashtags = message.hashtags.ifEmpty { null },
            replyToId = message.replyToId,
            replyToAttachmentId = message.replyToAttachmentId?.takeIf { it.isNotBlank() },
            photo = attachments.firstOrNull(),
            album = albumPayload?.let { SendDirectMessagePayload.AlbumPayload(it) },
            attachmentPaths = albumPayload,
            type = message.type.value.lowercase(Locale.ROOT),
            encrypt = encrypt.takeIf { it },
        )
    )

    // Saved Messages (self-chat): the receiver is the signed-in user, so only
    // that user's other devices get envelopes.
    val selfUserId = localDataSource.getSecondaryToken().orEmpty()
    // A blank token never counts as a self-chat, even if receiverUserId is also blank.
    val isSelfChat = selfUserId.isNotBlank() && receiverUserId == selfUserId
    val recipientDevices: List<String>
    val otherOwnDevices: List<String>
    if (isSelfChat) {
        recipientDevices = emptyList()
        otherOwnDevices = awaitOwnDevices(selfUserId, message.chatId, 3000L)
        if (otherOwnDevices.isEmpty()) {
            // With no other own device, nothing is emitted or cached; the message is only marked
            // read here.
            markChatRead(message)
            LogRegistry.DEFAULT.info("SocketMessageSender: Saved Messages ${message.id} completed locally — no linked devices")
            return SendResult.COMPLETED_LOCALLY
        }
    } else {
        recipientDevices = awaitPeerDevices(receiverUserId, message.chatId, 3000L)
        // Own devices are listed without waiting, unlike the peer lookup.
        otherOwnDevices = listOtherDevices()
        if (recipientDevices.isEmpty()) {
            // Without a connection the peer lookup can't succeed; keep the
            // message for a later attempt instead of failing it.
            if (!socketHealthCheck()) {
                LogRegistry.DEFAULT.warn("SocketMessageSender: socket offline; deferring send for ${message.id}")
                return SendResult.DEFERRED
            } else {
                LogRegistry.DEFAULT.error("SocketMessageSender: Aborting send to $receiverUserId — no peer devices")
                // The FAILED state is saved only when the socket is healthy, because then the
                // empty device list is not caused by being offline.
                messageDb.updateMessageState(message.id, MessageStatus.FAILED)
                return SendResult.FAILED
            }
        }
    }

    // buildEnvelope may return null. mapNotNull drops that device silently, and the check below
    // catches the case where every device was dropped.
    val delivered = recipientDevices.mapNotNull { deviceId ->
        buildEnvelope(
            wireJson = wireJson,
            userId = receiverUserId,
            deviceId = deviceId,
            isOwn = false,
        )
    }
    val ownCopies = otherOwnDevices.mapNotNull { deviceId ->
        buildEnvelope(
            wireJson = wireJson,
            userId = selfUserId,
            deviceId = deviceId,
            isOwn = true,
        )
    }
    val envelopes = delivered + ownCopies

    // Outside a self-chat, envelopes for our own devices alone don't reach the recipient.
    val hasDeliverable = if (isSelfChat) envelopes.isNotEmpty() else delivered.isNotEmpty()
    if (!hasDeliverable) {
        LogRegistry.DEFAULT.error("SocketMessageSender: No deliverable envelopes for $receiverUserId")
        messageDb.updateMessageState(message.id, MessageStatus.FAILED)
        return SendResult.FAILED
    }

    // The timestamp is in whole seconds: createdAt 12_345 ms becomes 12.
    val sendPayload = SendMessageData(
        messageId = message.id,
        messageType = ChatTypeMapper.resolveMediaType(message.type.name, devices.map(FileInfo::fileName)),
        chatId = message.chatId,
        timestamp = (message.createdAt ?: System.currentTimeMillis()) / 1000,
        peerUserId = receiverUserId,
        envelopes = envelopes,
        encrypt = encrypt,
    )

    val sendJson = json.encodeToString(SendMessageData.serializer(), sendPayload)
    val sent = emitSocketEvent(SocketEventType.DIRECT_MESSAGE_SEND, sendJson)
    // Only a payload that was actually emitted is cached, under a non-blank id. Any earlier entry
    // for that id is replaced.
    if (sent && message.id.isNotBlank() && sendJson.isNotBlank()) {
        // Cache the emitted payload so a retry re-emits it without re-encrypting.
        PendingMessageRegistry.pendingMessages[message.id] =
            PendingSendCache(CachedSendType.DIRECT, receiverUserId, sendJson)
    }
    // A self-chat is marked read only after a successful emit.
    if (sent && isSelfChat) {
        markChatRead(message)
    }
    // A deferred send caches nothing, so the next call rebuilds the payload and envelopes from
    // scratch.
    return if (sent) SendResult.EMITTED else SendResult.DEFERRED
}
