/*
 * Serializable payload for editing a direct message, naming the message, chat and receiver and
 * carrying a list of per-device ciphertext envelopes.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class EditDirectMessageRequest(
    val messageId: String,
    val chatId: String,
    val receiverUserId: String,
    val envelopes: List<DeviceEnvelope>,
) {
    /**
     * Each envelope binds one ciphertext string to a device ID and a sender-companion flag.
     */
    @Serializable
    data class DeviceEnvelope(
        val deviceId: String,
        val isSenderCompanion: Boolean,
        val ciphertext: String,
    )
}
