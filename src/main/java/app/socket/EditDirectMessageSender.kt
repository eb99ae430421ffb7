/*
 * Sends an edited direct message. Group chats are rerouted to the group edit path. Otherwise the
 * edit JSON is encrypted once per device and sent as a single EDIT_DIRECT_MESSAGE event. Peer
 * devices come from DeviceIdCache and companion devices from listOtherDevices, and a failed
 * encryption only skips that one device. Every abort path marks the message FAILED before
 * returning, so the caller gets no thrown error.
 */
package app.socket

import app.logging.Log2 as Logger
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import dataSource.socket.models.EditDirectMessagePayload
import dataSource.socket.models.EditDirectMessageRequest
import events.SocketEventType

/**
 * Fans out an encrypted direct-message edit to the peer's devices and this user's
 * other devices; group chats go through the group edit path instead.
 */
internal suspend fun SocketMessageSender.editDirectMessageSender(
    chatId: String,
    messageId: String,
    newContent: String,
    editedAt: Long,
    mentionedUserDids: List<String>,
    receiverId: String,
) {
    val chat = chatDb.getChat(chatId)
    // A chat that is missing from chatDb gives a null type, so it takes the direct path.
    if (chat?.type == ChatType.GROUP) {
        val payload = EditDirectMessagePayload(
            content = newContent,
            mentionedUserDids = mentionedUserDids.ifEmpty { null },
            editedAt = editedAt,
        )
        editGroupMessage(messageId, chatId, json.encodeToString(payload), forwarded = true)
        return
    }
    // The secondary token serves as this user's id when encrypting to companion devices, and a
    // null token is treated as empty.
    val myUserId = localDataSource.getSecondaryToken().orEmpty()
    if (myUserId.isEmpty()) {
        Logger.error("SocketMessageSender: Skipping edit; myUserId is empty")
        messageDb.updateMessageState(messageId, MessageStatus.FAILED)
        return
    }

    val peerDeviceIds = DeviceIdCache.peerIdsFor(receiverId)
    val companionDeviceIds = listOtherDevices()
    if (peerDeviceIds.isEmpty() && companionDeviceIds.isEmpty()) {
        Logger.error(
            "SocketMessageSender: Aborting edit to $receiverId — no peer or companion devices",
        )
        messageDb.updateMessageState(messageId, MessageStatus.FAILED)
        return
    }

    val payload = EditDirectMessagePayload(
        content = newContent,
        mentionedUserDids = mentionedUserDids.ifEmpty { null },
        editedAt = editedAt,
    )
    val payloadJson = json.encodeToString(payload)

    val envelopes = mutableListOf<EditDirectMessageRequest.DeviceEnvelope>()
    var anyPeerEnvelope = false

    peerDeviceIds.forEach { peerDid ->
        val ciphertext = encryptForDevice(receiverId, peerDid, payloadJson) ?: return@forEach
        // The boolean marks an envelope as a companion copy: false in this loop and true in the
        // loop below.
        envelopes.add(EditDirectMessageRequest.DeviceEnvelope(peerDid, false, ciphertext))
        anyPeerEnvelope = true
    }
    companionDeviceIds.forEach { compDid ->
        val ciphertext = encryptForDevice(myUserId, compDid, payloadJson) ?: return@forEach
        envelopes.add(EditDirectMessageRequest.DeviceEnvelope(compDid, true, ciphertext))
    }

    // Companion envelopes alone are not enough when peers exist. For example, 2 peers whose
    // encryption both fails plus 1 companion envelope still marks the edit FAILED.
    if (peerDeviceIds.isNotEmpty() && !anyPeerEnvelope) {
        Logger.error(
            "SocketMessageSender: All peer edit encryptions failed for $receiverId",
        )
        messageDb.updateMessageState(messageId, MessageStatus.FAILED)
        return
    }
    // Reached only when there are no peer devices and every companion encryption failed.
    if (envelopes.isEmpty()) {
        Logger.error(
            "SocketMessageSender: No envelopes built; edit aborted for $messageId",
        )
        messageDb.updateMessageState(messageId, MessageStatus.FAILED)
        return
    }

    val request = EditDirectMessageRequest(
        messageId = messageId,
        chatId = chatId,
        recipientUserDid = receiverId,
        deviceEnvelopes = envelopes,
    )
    Logger.info(
        "SocketMessageSender: Sending EDIT_DIRECT_MESSAGE - messageId: $messageId, chatId: $chatId, envelopes: ${envelopes.size}",
    )
    emitSocketEvent(SocketEventType.EDIT_DIRECT_MESSAGE, json.encodeToString(request))
}
