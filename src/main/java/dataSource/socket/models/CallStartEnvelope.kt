/*
 * Pairs one ciphertext with one receiver device ID, for a CallStartRequest's envelopes list.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallStartEnvelope(
    val receiverDeviceID: String,
    val ciphertext: String,
)
