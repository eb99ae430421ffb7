/*
 * Carries a WebRTC transport description decoded with kotlinx.serialization, keeping the ICE and
 * DTLS fields as raw JSON and giving string forms on demand.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

@Serializable
data class CallWebRtcTransportDescriptor(
    val id: String,
    val iceParameters: JsonElement,
    val iceCandidates: JsonElement,
    val dtlsParameters: JsonElement,
) {
    /**
     * A JSON string gives its unquoted content, while objects and arrays give their JSON text.
     */
    fun iceParametersString(): String =
        (iceParameters as? JsonPrimitive)?.content ?: iceParameters.toString()

    fun iceCandidatesString(): String =
        (iceCandidates as? JsonPrimitive)?.content ?: iceCandidates.toString()

    fun dtlsParametersString(): String =
        (dtlsParameters as? JsonPrimitive)?.content ?: dtlsParameters.toString()
}
