/*
 * Serializable payload holding one required deviceId; decoding fails when that field is absent.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable data class DeviceBootstrapSessionInfoPayload(val deviceId: String)
