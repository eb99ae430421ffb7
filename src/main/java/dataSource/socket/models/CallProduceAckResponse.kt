/*
 * Kotlinx-serializable payload with a single producer id string, keyed by its property name.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallProduceAckResponse(val producerId: String)
