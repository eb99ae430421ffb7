/*
 * Sends an edit of a direct message. It encrypts one small edit payload separately for each of the
 * chat peer's devices and for each companion device, then emits a single EDIT_DIRECT_MESSAGE
 * socket event that carries every envelope built. Before sending, it checks for a saved user id
 * and at least one target device. If a check fails, or no usable envelope comes out, it marks the
 * message FAILED in the repository and returns without emitting.
 */
package app.messaging

import app.logging.Log2 as Log
import events.SocketEventType
import app.sync.CurrentUserProvider
import app.sync.MessageRepositoryImpl
import dataSource.socket.models.EditDirectMessagePayload
import dataSource.socket.models.EditDirectMessageRequest

internal suspend fun sendEditDirectMessage(
    socketSender: SocketMessageSender,
    messageId: String,
    chatId: String,
    editPayloadId: String,
    editTimestamp: Long,
    senderUserId: String
) {
    // A missing saved id becomes an empty string, so both cases take the failure branch below.
    val myUserId = (socketSender.localDataSource as CurrentUserProvider).getSavedIdentifier().orEmpty()
    if (myUserId.isEmpty()) {
        Log.logger.e { "SocketMessageSender: Skipping edit; myUserId is empty" }
        (socketSender.messageDataBase as MessageRepositoryImpl).updateChatStatus(messageId, MessageStatus.FAILED)
        return
    }

    val peerDeviceIds = PeerDeviceLookup.getDeviceIds(chatId)
    val companionDeviceIds = socketSender.listPeerDevices()

    // The edit aborts here only when both lists are empty. If one list is empty, sending to the
    // other still goes ahead.
    if (peerDeviceIds.isEmpty() && companionDeviceIds.isEmpty()) {
        Log.logger.e { "SocketMessageSender: Aborting edit to $chatId — no peer or companion devices" }
        (socketSender.messageDataBase as MessageRepositoryImpl).updateChatStatus(messageId, MessageStatus.FAILED)
        return
    }

    val editPayloadJson = socketSender.json.encodeToString(
        EditDirectMessagePayload.serializer(),
        EditDirectMessagePayload(messageId = editPayloadId, editTimestamp = editTimestamp)
    )

    val envelopes = mutableListOf<EditDirectMessageRequest.DeviceEnvelope>()
    // Set only by peer encryptions. Successful companion envelopes do not count toward it.
    var peerEnvelopeSuccess = false

    for (deviceId in peerDeviceIds) {
        val encrypted = socketSender.encryptForDevice(chatId, deviceId, editPayloadJson)
        if (encrypted != null) {
            // The boolean marks the envelope as peer (false) or companion (true).
            envelopes.add(EditDirectMessageRequest.DeviceEnvelope(deviceId, false, encrypted))
            peerEnvelopeSuccess = true
        }
    }
    for (deviceId in companionDeviceIds) {
        // Companion envelopes are encrypted under myUserId rather than chatId, because they go to
        // the sender's own devices.
        val encrypted = socketSender.encryptForDevice(myUserId, deviceId, editPayloadJson)
        if (encrypted != null) {
            envelopes.add(EditDirectMessageRequest.DeviceEnvelope(deviceId, true, encrypted))
        }
    }

    // When peer devices exist, failing all of them fails the edit even if companion envelopes were
    // built. For example, 2 peer devices both returning null plus 1 companion success still
    // aborts.
    if (peerDeviceIds.isNotEmpty() && !peerEnvelopeSuccess) {
        Log.logger.e { "SocketMessageSender: All peer edit encryptions failed for $chatId" }
        (socketSender.messageDataBase as MessageRepositoryImpl).updateChatStatus(messageId, MessageStatus.FAILED)
        return
    }

    // Reached when there were no peer devices and every companion encryption returned null.
    if (envelopes.isEmpty()) {
        Log.logger.e { "SocketMessageSender: No envelopes built; edit aborted for $messageId" }
        (socketSender.messageDataBase as MessageRepositoryImpl).updateChatStatus(messageId, MessageStatus.FAILED)
        return
    }

    val request = EditDirectMessageRequest(
        messageId,
        senderUserId,
        chatId,
        envelopes
    )

    Log.logger.i { "SocketMessageSender: Sending EDIT_DIRECT_MESSAGE - messageId: $messageId, chatId: $senderUserId, envelopes: ${envelopes.size}" }
    socketSender.emitEvent(
        SocketEventType.EDIT_DIRECT_MESSAGE,
        socketSender.json.encodeToString(EditDirectMessageRequest.serializer(), request)
    )
}
