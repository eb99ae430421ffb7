/*
 * Sends a chat's lock state to every device of the current user, with each device getting its own
 * ciphertext. It parses the operation name, resolves the sender and device ids, and builds the
 * device list. Then it encrypts one envelope per device and records a pending state shared with
 * the confirmation path. Last, it sends the envelopes and waits for a confirmation keyed by
 * operation and revision.
 */
package app.socket

import app.chat.status.SendResult
import app.config.LogRegistry
import events.SocketEventType
import kotlinx.serialization.builtins.ListSerializer

/**
 * Send chat:lock:state (E2E via CHAT_LOCK_STATE event type).
 */
class ChatLockStateSendTask(
    private val sender: SocketMessageSender,
    private val chatId: String,
    private val revision: Int,
    private val roomId: String,
    private val receiverGroup: String,
    private val isGroup: Boolean,
    private val operationName: String
) {
    suspend operator fun invoke(): SendResult {
        // Return NOT_SENT for invalid op strings.
        val operation = try {
            // valueOf matches enum constant names exactly and is case-sensitive, so any other
            // spelling is caught here and ends as NOT_SENT.
            dto.socket.ChatLockStateOperation.valueOf(operationName)
        } catch (_: Throwable) {
            null
        } ?: return SendResult.NOT_SENT

        // A null token becomes an empty string, so a missing token and an empty one are handled
        // alike and both stop the send.
        val senderId = sender.localDataSource.getSecondaryToken().orEmpty()
        if (senderId.isEmpty()) {
            LogRegistry.logger.w { "SocketMessageSender: sendChatLockState skipped — empty userId" }
            return SendResult.NOT_SENT
        }
        // This id is used only as the fallback device when the server list comes back empty.
        val senderDeviceId = sender.localDataSource.getStoredToken().orEmpty()

        // Encrypt the lock state separately for every registered device, including this one.
        val deviceListResult = sender.signalRepository.listMyDevices()
        // A Success with null data counts as an empty list, and blank device ids are dropped
        // before encryption.
        val devices = when (deviceListResult) {
            is entity.ResultState.Success -> deviceListResult.data.orEmpty()
                .filter { it.isNotBlank() }
            is entity.ResultState.Error -> {
                LogRegistry.logger.w {
                    "SocketMessageSender: listMyDevices failed for lock state: ${deviceListResult.error}"
                }
                // The failure is logged but not returned, so the fallback to this device below
                // still gets a chance.
                emptyList()
            }
        }
        // If server returned no devices (or failed), fall back to at least our own device.
        val deviceList = if (devices.isEmpty() && senderDeviceId.isNotBlank()) {
            listOf(senderDeviceId)
        } else {
            devices
        }
        if (deviceList.isEmpty()) {
            LogRegistry.logger.w { "SocketMessageSender: sendChatLockState skipped — no devices" }
            return SendResult.NOT_SENT
        }

        // Devices whose encryption returns null are skipped, so partial success still sends: with
        // three devices and one failure, two envelopes go out.
        val envelopes = deviceList.mapNotNull { deviceId ->
            val encrypted = sender.encryptForDevice(senderId, deviceId, chatId) ?: return@mapNotNull null
            dto.socket.ChatLockStateDeviceCiphertext(
                deviceId = deviceId,
                ciphertext = encrypted
            )
        }
        if (envelopes.isEmpty()) {
            LogRegistry.logger.e {
                "SocketMessageSender: sendChatLockState aborted — all encryptions failed"
            }
            return SendResult.NOT_SENT
        }

        // Register confirmation tracking
        pendingChatLockState = PendingChatLockState(
            operation = operation,
            revision = revision,
            roomId = roomId,
            receiverGroup = receiverGroup,
            isGroup = isGroup
        )
        // The pending state must be set before the send so it already exists while the result is
        // awaited. The id joins the enum name and the revision, so revision 4 gives "NAME|4".
        val confirmationId = "${operation.name}|$revision"

        LogRegistry.logger.i { "SocketMessageSender: Sending chat:lock:state op=$operationName revision=$revision envelopes=${envelopes.size}" }

        // The envelope list is serialized as one JSON array, and the call waits for the broadcast
        // whose type and confirmation id match.
        val result = sender.sendAndAwaitResult(
            SocketEventType.CHAT_LOCK_STATE,
            sender.json.encodeToString(
                ListSerializer(
                    dto.socket.ChatLockStateDeviceCiphertext.serializer()
                ),
                envelopes
            ),
            BroadcastEventType.CHAT_LOCK_STATE,
            confirmationId
        )
        // The pending state stays only after CONFIRMED; any other result clears it so no stale
        // entry is left.
        if (result != SendResult.CONFIRMED) pendingChatLockState = null
        return result
    }
}
