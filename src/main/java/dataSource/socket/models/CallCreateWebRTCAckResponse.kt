/*
 * Decodes a reply holding an id plus ICE parameters, ICE candidates and DTLS parameters, kept as
 * raw JSON so each field parses whether sent as a string or as structured JSON.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

@Serializable
data class CallCreateWebRTCAckResponse(
    val id: String,
    val iceParameters: JsonElement,
    val iceCandidates: JsonElement,
    val dtlsParameters: JsonElement
) {
    /**
     * A JSON string gives its unquoted content, while an object or array is re-serialized to JSON
     * text; the two methods below follow the same rule.
     */
    fun iceParametersString(): String =
        if (iceParameters is JsonPrimitive) iceParameters.jsonPrimitive.content else iceParameters.toString()

    fun iceCandidatesString(): String =
        if (iceCandidates is JsonPrimitive) iceCandidates.jsonPrimitive.content else iceCandidates.toString()

    fun dtlsParametersString(): String =
        if (dtlsParameters is JsonPrimitive) dtlsParameters.jsonPrimitive.content else dtlsParameters.toString()
}
