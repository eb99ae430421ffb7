/*
 * Serializable client state whose folders and lockState strings both default to null, so either
 * may be omitted.
 */
package dto.socket

import kotlinx.serialization.Serializable

@Serializable
data class DeviceBootstrapClientState(
    val folders: String? = null,
    val lockState: String? = null
)
