/*
 * Holds a single user id string as a kotlinx-serializable payload.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class GetUserDevicesRequest(val userId: String)
