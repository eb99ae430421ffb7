package dataSource.socket.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

/**
 * rtpParameters stays an untyped JsonElement, so either a nested object or a string-encoded
 * payload deserializes without a fixed schema.
 */
@Serializable
data class CallConsumeAckResponse(
    val id: String,
    val kind: String,
    val producerId: String,
    val rtpParameters: JsonElement
) {
    // A primitive gives its raw content (no JSON quotes); anything else is rendered as JSON text.
    fun rtpParametersString(): String {
        val rtpParameters = this.rtpParameters
        if (rtpParameters is JsonPrimitive) {
            return rtpParameters.jsonPrimitive.content
        }
        return rtpParameters.toString()
    }
}
