/*
 * Serializable data describing a cancelled device bootstrap session.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so sparse messages still decode.
 */
@Serializable
data class DeviceBootstrapCancelledData(
    val sessionId: String? = null,
    val targetDeviceId: String? = null,
    val reason: String? = null,
    val status: String? = null
)
