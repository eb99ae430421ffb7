/*
 * Serializable transfer-start payload; only sessionId and targetDeviceId are required, and the
 * other fields fall back to null or zero when absent.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class DeviceBootstrapStartTransferData(
    val sessionId: String,
    val targetDeviceId: String,
    val status: String? = null,
    val nextBatchIndex: Int = 0,
    val totalBatches: Int = 0,
    val chatsBatchSize: Int = 0,
    val scope: JsonObject? = null // отдаем как сырой JSON
)
