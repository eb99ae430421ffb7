/*
 * Serializable message record with identifiers, timestamp, receiver and a list of envelopes, each
 * carrying ciphertext for one device id.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

/**
 * isForward is optional in input and becomes false when absent.
 */
@Serializable
data class SendMessageData(
    val messageId: String,
    val messageType: String,
    val chatId: String,
    val timestamp: Long,
    val receiverUserId: String,
    val envelopes: List<Envelope>,
    val isForward: Boolean = false
) {
    @Serializable
    data class Envelope(val isSenderCompanion: Boolean, val deviceId: String, val ciphertext: String)
}
