/*
 * Serializable bootstrap payload; decoding requires sessionId and targetDeviceId, while absent
 * status and timestamp become null and nextBatchIndex zero.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class DeviceBootstrapRequestedData(
        val sessionId: String,
        val targetDeviceId: String,
        val status: String? = null,
        val nextBatchIndex: Int = 0,
        val timestamp: Long? = null
)
