/*
 * Sends an edited direct message. Group chats are rerouted to the group edit path. Otherwise the
 * edit JSON is encrypted once per device and sent as a single EDIT_DIRECT_MESSAGE event. Peer
 * devices come from DeviceRegistry and companion devices from listOtherDevices, and a failed
 * encryption only skips that one device. Every abort path marks the message FAILED before
 * returning, so the caller gets no thrown error.
 */
package app.socket

import app.logging.Log2 as Logger
import app.chat.status.ChatType
import app.chat.status.MessageStatus
import dataSource.socket.models.EditDirectMessagePayload
import dataSource.socket.models.EditDirectMessageRequest
import app.messaging.DeviceRegistry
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
            hashtags = mentionedUserDids.ifEmpty { null },
            timestamp = editedAt,
        )
        if (!editGroupMessage(messageId, chatId, json.encodeToString(EditDirectMessagePayload.serializer(), payload))) {
            messageDb.updateMessageState(messageId, MessageStatus.FAILED)
        }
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

    val peerDeviceIds = DeviceRegistry.getDeviceIds(receiverId)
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
        hashtags = mentionedUserDids.ifEmpty { null },
        timestamp = editedAt,
    )
    val payloadJson = json.encodeToString(EditDirectMessagePayload.serializer(), payload)

    val envelopes = mutableListOf<EditDirectMessageRequest.DeviceEnvelope>()
    var anyPeerEnvelope = false

    for (peerDid in peerDeviceIds) {
        val ciphertext = encryptForDevice(receiverId, peerDid, payloadJson) ?: continue
        // The boolean marks an envelope as a companion copy: false in this loop and true in the
        // loop below.
        envelopes.add(EditDirectMessageRequest.DeviceEnvelope(peerDid, false, ciphertext))
        anyPeerEnvelope = true
    }
    for (compDid in companionDeviceIds) {
        val ciphertext = encryptForDevice(myUserId, compDid, payloadJson) ?: continue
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
        receiverUserId = receiverId,
        envelopes = envelopes,
    )
    Logger.info(
        "SocketMessageSender: Sending EDIT_DIRECT_MESSAGE - messageId: $messageId, chatId: $chatId, envelopes: ${envelopes.size}",
    )
    emitSocketEvent(SocketEventType.EDIT_DIRECT_MESSAGE, json.encodeToString(EditDirectMessageRequest.serializer(), request))
}
