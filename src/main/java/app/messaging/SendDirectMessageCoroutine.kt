/*
 * Sends a direct message over the socket and reports the outcome as a HomeViewModelState. If a
 * wire JSON is already cached for the message id, it is re-emitted unchanged. Otherwise the text,
 * reply target and attachment metadata are serialized once into payloadJson, and buildEnvelope
 * wraps that JSON for each receiver device and each of the sender's own devices. The envelopes go
 * into a SendMessageData that is emitted as DIRECT_MESSAGE_SEND, and a successful emit is cached
 * under the message id in CacheRegistry.
 */
package app.messaging

import app.messaging.CacheRegistry
import app.messaging.WireMessageEntry
import app.messaging.HomeViewModelState
import app.logging.Log2
import events.SocketEventType
import app.chat.status.MessageStatus
import dataModel.FileInfo
import dataModel.Message
import dataSource.socket.models.SendDirectMessagePayload
import dataSource.socket.models.SendMessageData

/**
 * Builds the per-device envelopes for a direct message and emits it.
 */
internal suspend fun SocketMessageSender.sendDirectMessage(
    message: Message,
    files: List<FileInfo>,
    receiverUserId: String,
    fromSelf: Boolean):HomeViewModelState {

    // A cached wire JSON is re-emitted as-is on retry — no re-encrypt.
    CacheRegistry.cache[message.id]?.wireJson?.let { cachedJson ->
        Log2.i(
            "SocketMessageSender: re-emit cached DIRECT_MESSAGE_SEND messageId=${message.id} (no re-encrypt)")
        // A cache hit skips device lookup and envelope building entirely.
        val emitted = emitEvent(SocketEventType.DIRECT_MESSAGE_SEND, cachedJson)
        // A failed emit returns DEFERRED rather than FAILED, and the cache entry is kept for the
        // next attempt.
        return if (emitted) HomeViewModelState.EMITTED else HomeViewModelState.DEFERRED
    }

    // Each FileInfo becomes one FileMeta. The encryption block and its preview are copied only
    // when present.
    val fileMetas = files.map {
        SendDirectMessagePayload.FileMeta(
            uploadId = it.uploadId,
            fileName = it.fileName,
            fileSize = it.fileSize,
            duration = it.duration,
            waveform = it.waveform,
            encryption = it.encryption?.let { enc ->
                SendDirectMessagePayload.AttachmentEncryption(
                    key = enc.key,
                    iv = enc.iv,
                    sha256 = enc.sha256,
                    plaintextSize = enc.plaintextSize,
                    preview = enc.preview?.let { prev ->
                        SendDirectMessagePayload.PreviewEncryption(
                            key = prev.key,
                            iv = prev.iv,
                            sha256 = prev.sha256
                        )
                    }
                )
            }
        )
    }

    // Album fields are filled only for two or more files. For example, 3 files give file set to
    // the first plus album and files holding all 3. A single file sets only file, and no files
    // leave all three null.
    val albumMeta = if (fileMetas.size > 1) fileMetas else null
    // A blank replyToAttachmentId is sent as null.
    val payload = SendDirectMessagePayload(
        content = message.content,
        replyToId = message.replyToId,
        replyToAttachmentId = message.replyToAttachmentId?.takeIf { !it.isBlank() },
        file = fileMetas.firstOrNull(),
        album = albumMeta?.let { SendDirectMessagePayload.AlbumPayload(it) },
        files = albumMeta
    )
    val payloadJson = json.encodeToString(SendDirectMessagePayload.serializer(), payload)

    // A missing saved identifier becomes empty, and the blank check below then stops the chat from
    // being treated as Saved Messages.
    val myUserId = localDataSource.getSavedIdentifier().orEmpty()
    val isSavedMessages = !myUserId.isBlank() && receiverUserId == myUserId

    val receiverDevices: List<String>
    val ownDevices: List<String>
    if (isSavedMessages) {
        // Self-DM: the recipients are the user's own linked devices. With none there is nothing to
        // emit, so the message completes locally.
        val myDeviceIds = awaitPeerDeviceIds(myUserId, message.chatId, 3000L)
        if (myDeviceIds.isEmpty()) {
            markMessageSeen(message)
            Log2.i(
                "SocketMessageSender: Saved Messages ${message.id} completed locally — no linked devices")
            return HomeViewModelState.COMPLETED_LOCALLY
        }
        // Own devices get the envelopes here, so the receiver loop below does nothing for a
        // self-DM.
        receiverDevices = emptyList()
        ownDevices = myDeviceIds
    } else {
        receiverDevices = awaitPeerDevices(receiverUserId, message.chatId, 3000L)
        ownDevices = awaitOwnDeviceIds()
    }

    // With no receiver devices, an offline socket yields DEFERRED and leaves the status untouched.
    // An online socket marks the message FAILED.
    if (!isSavedMessages && receiverDevices.isEmpty()) {
        if (!isConnected()) {
            Log2.w(
                "SocketMessageSender: socket offline; deferring send for ${message.id}")
            return HomeViewModelState.DEFERRED
        }
        Log2.e(
            "SocketMessageSender: Aborting send to $receiverUserId — no peer devices")
        messageRepository.updateChatStatus(message.id, MessageStatus.FAILED)
        return HomeViewModelState.FAILED
    }

    val envelopes = mutableListOf<SendMessageData.Envelope>()
    var hasReceiverEnvelope = false
    for (deviceId in receiverDevices) {
        // buildEnvelope may return null for a device, and that device is then skipped.
        val envelope = buildEnvelope(
            payloadJson = payloadJson,
            receiverUserId = receiverUserId,
            receiverDeviceId = deviceId,
            isSavedMessages = false)
        if (envelope != null) {
            envelopes.add(envelope)
            hasReceiverEnvelope = true
        }
    }
    // Own-device envelopes are built with myUserId as receiver and isSavedMessages set to true,
    // even for a normal DM.
    for (deviceId in ownDevices) {
        val envelope = buildEnvelope(
            payloadJson = payloadJson,
            receiverUserId = myUserId,
            receiverDeviceId = deviceId,
            isSavedMessages = true)
        if (envelope != null) envelopes.add(envelope)
    }

    // A self-DM needs any envelope; otherwise at least one for the receiver is required.
    val deliverable = if (isSavedMessages) envelopes.isNotEmpty() else hasReceiverEnvelope
    if (!deliverable) {
        Log2.e(
            "SocketMessageSender: No deliverable envelopes for $receiverUserId")
        messageRepository.updateChatStatus(message.id, MessageStatus.FAILED)
        return HomeViewModelState.FAILED
    }

    // The event's content is a summary built from the message type and file names. The real
    // payload travels only inside the envelopes.
    val haptic = SendSummaryText.forMessageType(message.type.name, files.map { it.fileName })
    val event = SendMessageData(
        id = message.id,
        content = haptic,
        chatId = message.chatId,
        // Epoch seconds.
        timestamp = (message.createdAt ?: System.currentTimeMillis()) / 1000,
        recipientId = receiverUserId,
        envelopes = envelopes,
        fromSelf
    )

    val wireJson = json.encodeToString(SendMessageData.serializer(), event)
    val emitted = emitEvent(SocketEventType.DIRECT_MESSAGE_SEND, wireJson)
    // Only a successful emit with a non-blank id is cached, so a deferred send rebuilds its
    // envelopes on the next call.
    if (emitted && !message.id.isBlank() && !wireJson.isBlank()) {
        // Cache the wire payload for this recipient so a retry re-emits the same bytes.
        CacheRegistry.cache[message.id] = WireMessageEntry(
            receiverUserId = receiverUserId,
            wireJson = wireJson)
    }

    // This runs only after a successful emit; the no-device case was already marked seen above.
    if (emitted && isSavedMessages) {
        // Self-DM: mark the message seen right away.
        markMessageSeen(message)
    }
    return if (emitted) HomeViewModelState.EMITTED else HomeViewModelState.DEFERRED
}
