/*
 * Serializable holder of three nullable fields; each defaults to null when missing from decoded
 * input.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class DeviceBootstrapBatchAckData(
    val sessionId: String? = null,
    val batchIndex: Int? = null,
    val status: String? = null,
)
