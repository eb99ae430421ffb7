/*
 * Decodes a call-join acknowledgement that holds a room id and the router RTP capabilities as raw
 * JSON, which can be read back as text.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

@Serializable
data class CallJoinAckResponse(
    val callRoomId: String,
    val routerRtpCapabilities: JsonElement
) {
    fun routerRtpCapabilitiesString(): String {
        // A JSON string gives its unquoted content, while objects and arrays are re-serialized as
        // JSON text.
        return if (routerRtpCapabilities is JsonPrimitive) {
            routerRtpCapabilities.jsonPrimitive.content
        } else {
            routerRtpCapabilities.toString()
        }
    }
}
