/*
 * Serializable heartbeat message whose defaults fix the opcode and type, so callers supply only a
 * timestamp.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class HeartbeatData(
    val op: Int = 4, // Heartbeat opcode
    val type: String = "HEARTBEAT",
    val data: HeartbeatPayload
) {
    @Serializable
    data class HeartbeatPayload(
        val timestamp: Long
    )
}
