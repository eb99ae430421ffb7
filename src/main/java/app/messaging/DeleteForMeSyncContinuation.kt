/*
 * Sends a delete-for-me sync of message ids to the current user's companion devices, which are the
 * ones returned by listPeerDevices. The ids become one JSON payload that encryptForDevice encrypts
 * separately for each device under the saved user id. Each successful ciphertext becomes an
 * envelope, and all envelopes go out in one socket event for the chat. Nothing is sent when the id
 * list or user id is empty, no devices are listed, or every encryption fails.
 */
package app.messaging

import events.SocketEventType
import app.sync.CurrentUserProvider
import co.touchlab.kermit.Logger
import dataSource.socket.models.DeleteForMeSyncPayload
import dataSource.socket.models.DeleteForMeSyncRequest

internal suspend fun SocketMessageSender.sendDeleteForMeSync(
    messages: List<String>,
    chatId: String,
) {
    if (messages.isEmpty()) return

    val myUserId = (localDataSource as CurrentUserProvider).getSavedIdentifier().orEmpty()
    if (myUserId.isEmpty()) {
        Logger.w { "SocketMessageSender: Skipping delete-for-me sync; myUserId is empty" }
        return
    }

    val companionDeviceIds = listPeerDevices()

    if (companionDeviceIds.isEmpty()) {
        Logger.i { "SocketMessageSender: No linked devices; skipping delete-for-me sync" }
        return
    }

    val syncPayloadJson =
        json.encodeToString(DeleteForMeSyncPayload.serializer(), DeleteForMeSyncPayload(messages))

    val envelopes = mutableListOf<DeleteForMeSyncRequest.DeviceEnvelope>()

    for (deviceId in companionDeviceIds) {
        // A failed encryption drops just that device, so the request may cover fewer devices than
        // were listed.
        val ciphertext = encryptForDevice(myUserId, deviceId, syncPayloadJson) ?: continue
        envelopes += DeleteForMeSyncRequest.DeviceEnvelope(deviceId = deviceId, ciphertext = ciphertext)
    }

    if (envelopes.isEmpty()) {
        Logger.e { "SocketMessageSender: All companion encryptions failed; delete-for-me sync aborted" }
        return
    }

    val request = DeleteForMeSyncRequest(conversationId = chatId, devices = envelopes)

    Logger.i {
        "SocketMessageSender: Sending DIRECT_MESSAGE_DELETE_FOR_ME_SYNC for chat $chatId, " +
            "${envelopes.size} companion(s), ${messages.size} message(s)"
    }

    emitEvent(
        SocketEventType.DIRECT_MESSAGE_DELETE_FOR_ME_SYNC,
        json.encodeToString(DeleteForMeSyncRequest.serializer(), request),
    )
}
