/*
 * Serializable payload with one required Long field, lastDeviceEventSeq, which has no default.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class DeviceSyncNextRequest(
    val lastDeviceEventSeq: Long
)
