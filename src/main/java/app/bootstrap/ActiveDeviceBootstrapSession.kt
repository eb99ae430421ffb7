package app.bootstrap

/**
 * Batch progress is tracked by nextBatchIndex against totalBatches; status and windowHours may be
 * absent.
 */
data class ActiveDeviceBootstrapSession(
    val sessionId: String,
    val targetDeviceId: String,
    val status: String?,
    val nextBatchIndex: Int,
    val totalBatches: Int,
    val chatsBatchSize: Int,
    val windowHours: Int?,
    val lastMessageCount: Int
) {
    /**
     * DEVICE_BOOTSTRAP_CHUNK for this session. Nothing in this build imports transferred history
     * (the receiving side of DeviceBootstrapBatchSender), so the chunk is logged.
     */
    fun onChunk(json: org.json.JSONObject) {
        app.logging.Log2.info("BootstrapSession $sessionId: chunk ${json.optJSONObject("data")?.optInt("batchIndex", -1)} of $totalBatches")
    }
}
