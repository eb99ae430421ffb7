/*
 * Kotlinx-serializable record of a session ID, target device ID and integer chatsCount, all
 * required when decoding.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class DeviceBootstrapAcceptedPayload(
    val sessionId: String,
    val targetDeviceId: String,
    val chatsCount: Int,
)
