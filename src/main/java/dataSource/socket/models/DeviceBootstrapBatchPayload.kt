/*
 * Serializable payload carrying one indexed batch of conversations for a target device's bootstrap
 * session.
 */
package dataSource.socket.models

import dto.socket.DeviceBootstrapClientState
import kotlinx.serialization.Serializable

/**
 * An omitted clientState decodes as null.
 */
@Serializable
data class DeviceBootstrapBatchPayload(
    val sessionId: String,
    val targetDeviceId: String,
    val batchIndex: Int,
    val conversations: List<DeviceBootstrapBatchConversation>,
    val clientState: DeviceBootstrapClientState? = null
)
