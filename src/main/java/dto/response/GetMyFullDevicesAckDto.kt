/*
 * Serializable response model: an envelope with optional event and status strings wraps a list of
 * device records, each of which may hold location details. Every property has a default, so JSON
 * that leaves out keys still decodes.
 */
package dto.response

import kotlinx.serialization.Serializable

@Serializable
data class GetMyFullDevicesAckDto(
    val event: String? = null,
    val status: String? = null,
    val data: Data = Data()
) {
    /**
     * If devices is missing, it decodes as an empty list rather than null.
     */
    @Serializable
    data class Data(
        val devices: List<DeviceDto> = emptyList()
    )

    /**
     * Only deviceId is non-null; if it is missing, it becomes an empty string.
     */
    @Serializable
    data class DeviceDto(
        val deviceId: String = "",
        val platform: String? = null,
        val os: String? = null,
        val osVersion: String? = null,
        val screenResolution: String? = null,
        val appVersion: String? = null,
        val lastActivity: Long? = null,
        val location: LocationDto? = null,
        val displayName: String? = null
    )

    /**
     * Each location field may be null on its own.
     */
    @Serializable
    data class LocationDto(
        val country: String? = null,
        val city: String? = null,
        val ipAddress: String? = null
    )
}
