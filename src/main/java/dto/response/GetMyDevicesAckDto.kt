/*
 * Serializable acknowledgement with optional event and status, and required device data.
 */
package dto.response

import kotlinx.serialization.Serializable

@Serializable
data class GetMyDevicesAckDto(
    val event: String? = null,
    val status: String?=null,
    val data: Data
) {
    /**
     * An absent devices field decodes as an empty list.
     */
    @Serializable
    data class Data(
        val devices: List<String> = emptyList()
    )
}
