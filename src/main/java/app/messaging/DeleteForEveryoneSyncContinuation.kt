/*
 * Sends a delete-for-everyone sync for a list of message ids to the peer user's devices and to the
 * companion devices returned by listPeerDevices. The ids are wrapped once into a JSON payload,
 * which encryptForDevice then encrypts separately for each device: under the peer's user id for
 * peer devices and under the current user's id for companion devices. Each successful ciphertext
 * becomes one envelope, and all envelopes go out together in a single request emitted on the
 * socket. Nothing is sent when the id list is empty, the saved user id is empty, both device lists
 * are empty, or every encryption fails.
 */
package app.messaging

import events.SocketEventType
import app.sync.CurrentUserProvider
import co.touchlab.kermit.Logger
import dataSource.socket.models.DeleteForEveryoneSyncRequest
import dataSource.socket.models.DeleteForMeSyncPayload

internal suspend fun SocketMessageSender.sendDeleteForEveryoneSync(
    messages: List<String>,
    peerUserId: String,
    chatId: String,
) {
    if (messages.isEmpty()) return

    // The cast requires localDataSource to implement CurrentUserProvider; a null identifier
    // becomes empty and stops the send below.
    val myUserId = (localDataSource as CurrentUserProvider).getSavedIdentifier().orEmpty()
    if (myUserId.isEmpty()) {
        Logger.w { "SocketMessageSender: Skipping delete-for-everyone sync; myUserId is empty" }
        return
    }

    val peerDeviceIds = DeviceRegistry.getDeviceIds(peerUserId)
    val companionDeviceIds = listPeerDevices()

    if (peerDeviceIds.isEmpty() && companionDeviceIds.isEmpty()) {
        Logger.i { "SocketMessageSender: No peer or companion devices; skipping delete-for-everyone sync" }
        return
    }

    val syncPayloadJson =
        json.encodeToString(DeleteForMeSyncPayload.serializer(), DeleteForMeSyncPayload(messages))

    val envelopes = mutableListOf<DeleteForEveryoneSyncRequest.DeviceEnvelope>()

    // Peer devices are encrypted for the peer user, companion devices for our own user.
    for (deviceId in peerDeviceIds) {
        // A null ciphertext skips only that device; for example, three peer devices with one
        // failed encryption yield two peer envelopes.
        val ciphertext = encryptForDevice(peerUserId, deviceId, syncPayloadJson) ?: continue
        envelopes +=
            DeleteForEveryoneSyncRequest.DeviceEnvelope(
                deviceId,
                false,
                ciphertext,
            )
    }

    for (deviceId in companionDeviceIds) {
        val ciphertext = encryptForDevice(myUserId, deviceId, syncPayloadJson) ?: continue
        envelopes +=
            DeleteForEveryoneSyncRequest.DeviceEnvelope(
                deviceId,
                true,
                ciphertext,
            )
    }

    if (envelopes.isEmpty()) {
        Logger.e { "SocketMessageSender: All encryptions failed; delete-for-everyone sync aborted" }
        return
    }

    val request =
        DeleteForEveryoneSyncRequest(
            conversationId = chatId,
            recipientId = peerUserId,
            devices = envelopes,
        )

    Logger.i {
        "SocketMessageSender: Sending DIRECT_MESSAGE_DELETE_FOR_EVERYONE_SYNC for chat $chatId, " +
            "${envelopes.size} envelope(s), ${messages.size} message(s)"
    }

    emitEvent(
        SocketEventType.DIRECT_MESSAGE_DELETE_FOR_EVERYONE_SYNC,
        json.encodeToString(DeleteForEveryoneSyncRequest.serializer(), request),
    )
}
