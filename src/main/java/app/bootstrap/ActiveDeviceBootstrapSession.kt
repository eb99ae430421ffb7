/*
 * Immutable record of one bootstrap session's target device and batch progress counters.
 */
package app.bootstrap

data class ActiveDeviceBootstrapSession(
    val sessionId: String,
    val targetDeviceId: String,
    val status: String?,
    val nextBatchIndex: Int,
    val totalBatches: Int,
    val chatsBatchSize: Int,
    val windowHours: Int?,
    val lastMessageCount: Int
)
