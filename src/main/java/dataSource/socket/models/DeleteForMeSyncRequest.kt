/*
 * Serializable request carrying a chat id and a list of envelopes, each pairing a device id with a
 * ciphertext string.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class DeleteForMeSyncRequest(
    val chatId: String,
    val messages: List<DeviceEnvelope>
) {
    companion object

    @Serializable
    data class DeviceEnvelope(
        val deviceId: String,
        val ciphertext: String
    ) {
        companion object
    }
}
