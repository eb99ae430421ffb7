/*
 * Serializable transport id with its DTLS parameters held as one required string.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallConnectTransportEntry(
    val transportId: String,
    val dtlsParameters: String,
)
