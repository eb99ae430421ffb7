/*
 * Wraps a list of device strings in a kotlinx-serializable payload.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class GetUserDevicesResponse(val devices: List<String> )
