/*
 * When decoded, absent fields fall back to success true and null spatial and temporal layers.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallSetPreferredLayersAckResponse(
    val success: Boolean = true,
    val spatialLayer: Int? = null,
    val temporalLayer: Int? = null
)
