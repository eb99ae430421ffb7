/*
 * Kotlinx-serializable pair of strings, a producer id and kind, keyed by these property names.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallNewProducerResponse(
    val producerId: String,
    val kind: String
)
