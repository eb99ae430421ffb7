package dataSource.socket.models

import kotlinx.serialization.Serializable

/**
 * Fields with null defaults may be absent from the payload; callRoomId and config are required.
 */
@Serializable
data class CallAcceptedResponse(
    val callRoomId: String,
    val config: TurnConfig,
    val ciphertext: String? = null,
    val callerDeviceId: String? = null,
    val senderDeviceId: String? = null
) {
    /**
     * Both fields lack defaults, so a config missing either one fails to deserialize.
     */
    @Serializable
    data class TurnConfig(
        val urls: List<String>,
        val credential: String
    )

    /** Returns the caller device id, or the sender device id if the former is missing or blank. */
    fun resolvedCallerDeviceId(): String? =
        callerDeviceId?.takeIf { it.isNotBlank() }
            ?: senderDeviceId?.takeIf { it.isNotBlank() }
}
