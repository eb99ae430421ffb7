/*
 * Serializable request pairing a chat and receiver with a list of per-device envelopes.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

/**
 * Socket payload for the delete-for-everyone sync.
 */
@Serializable
internal data class DeleteForEveryoneSyncRequest(
    val chatId: String,
    val receiverId: String,
    val messages: List<DeviceEnvelope>
) {
    /**
     * Each envelope binds one deviceId to its own ciphertext string.
     */
    @Serializable
    data class DeviceEnvelope(
        val deviceId: String,
        val isSenderCompanion: Boolean,
        val ciphertext: String
    )
}
