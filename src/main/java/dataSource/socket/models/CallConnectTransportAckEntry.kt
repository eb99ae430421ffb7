/*
 * Serializable record pairing a transport id with a required connected flag.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallConnectTransportAckEntry(
    val transportId: String,
    val connected: Boolean,
)
