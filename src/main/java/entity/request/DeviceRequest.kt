/*
 * Defines a sealed, kotlinx-serializable request type whose only subtype carries descriptive
 * details about a device.
 */
package entity.request

import kotlinx.serialization.Serializable

@Serializable
sealed class DeviceRequest {

    /**
     * Every field is a nullable String, so any device detail may be sent as null.
     */
    @Serializable
    data class SendDeviceInfoBody(
        val deviceId: String?,
        val company: String?,
        val model: String?,
        val osVersion: String?,
        val screenSize: String?,
        val screenDensity: String?,
        val appVersion: String?,
        val deviceType: String?,
    ) : DeviceRequest()
}
