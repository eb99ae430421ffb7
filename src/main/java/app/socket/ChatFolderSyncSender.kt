/*
 * Sends a chat folder change (chat:folder:sync) to this account's other devices, each getting its own
 * ciphertext of the plaintext, as ChatFolderSyncHandler decrypts it there, and waits for the server's
 * CHAT_FOLDER_SYNC_ACK. With no other device the envelope list is empty and the server only answers.
 */
package app.socket

import app.chat.status.SendResult
import app.config.LogRegistry
import dataModel.ChatFolderSyncPlaintext
import dto.socket.ChatFolderSyncDeviceCiphertext
import events.SocketEventType
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class ChatFolderSyncSender(
    private val plaintext: ChatFolderSyncPlaintext,
    private val sender: SocketMessageSender,
) {
    suspend operator fun invoke(): SendResult {
        val senderId = sender.localDataSource.getSecondaryToken().orEmpty()
        if (senderId.isEmpty()) {
            LogRegistry.logger.w { "SocketMessageSender: sendChatFolderSync skipped — empty userId" }
            return SendResult.NOT_SENT
        }
        val plainJson = sender.json.encodeToString(ChatFolderSyncPlaintext.serializer(), plaintext)
        // A device whose encryption fails is skipped; the others still get the change.
        val envelopes = sender.listOtherDevices().filter { it.isNotBlank() }.mapNotNull { deviceId ->
            sender.encryptForDevice(senderId, deviceId, plainJson)?.let { ChatFolderSyncDeviceCiphertext(deviceId, it) }
        }
        val payload = buildJsonObject {
            put("envelopes", sender.json.encodeToJsonElement(ListSerializer(ChatFolderSyncDeviceCiphertext.serializer()), envelopes))
        }.toString()
        LogRegistry.logger.i { "SocketMessageSender: Sending chat:folder:sync op=${plaintext.operation} envelopes=${envelopes.size}" }
        return sender.sendAndAwaitResult(SocketEventType.CHAT_FOLDER_SYNC, payload, BroadcastEventType.CHAT_FOLDER_SYNC, plaintext.id)
    }
}
